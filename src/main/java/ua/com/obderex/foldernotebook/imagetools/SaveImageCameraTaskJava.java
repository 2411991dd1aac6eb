package ua.com.obderex.foldernotebook.imagetools;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import ua.com.obderex.foldernotebook.util.Prefs;

/**
 * The progress dialog is shown from the constructor, before execute. If showing it fails, the
 * error is only logged and the task runs without a dialog.
 */
public class SaveImageCameraTaskJava extends AsyncTask<Void,Void,Boolean> {

    Bitmap realImage= null;
    private ProgressDialog mProgressDialog;
    private String image;
    private Uri selectedImage;
    private Boolean resizeit;
    private Context mContext;
    private ImageView thephoto;
    private ImageString imageStringInterface;
    private Prefs prefs;


    public SaveImageCameraTaskJava(ImageString imageStringInterface, Context mContext, Uri selectedImage, String image,
                                   ImageView thephoto, Boolean resizeit){

        this.mContext=mContext;
        this.selectedImage=selectedImage;
        prefs = new Prefs(mContext);
        this.image=image;
        this.resizeit=resizeit;
        this.thephoto=thephoto;
        this.imageStringInterface = imageStringInterface;

        try {
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("Saving image please wait !");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }catch (Exception e){
            Log.e("Saving image failed", " "+e.toString());
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean succeed=false;
        try {

            // Rotation follows the user preference here, unlike the other save task, which always
            // passes false.
            String newImage=PictureTools.INSTANCE.saveImageLowerQuality( selectedImage, mContext, resizeit, prefs.isRotateCampic());

//Existing old images need to be deleted!
            try {

                // The previous file at this path is deleted once the new one is saved. If saving
                // fails, the old image stays and image becomes "".
                if (!TextUtils.isEmpty(image)){
                    File file = new File(image);

                    if (file.exists()) {
                        file.delete();
                    }
                }

            }catch (Exception e){
                Log.e("File delete error", e.toString());
            }
            image=newImage;

            succeed=true;

        }catch (Exception e){
            e.printStackTrace();
            image = "";
            succeed=false;
        }

        return succeed;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // The dialog may be null if the constructor failed to create it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }



        // onSavedImage is called only on success. On failure the caller gets no callback.
        if (result) {

//this is a path to a local image from camera
            imageStringInterface.onSavedImage(image);

            try {
                File file = new File(image);

                if (file.exists()) {
                    Log.e("Foldernotes", " the new camera image exists");
                }
                if (thephoto.getVisibility() == View.GONE) thephoto.setVisibility(View.VISIBLE);
                Picasso.get().load(file).into(thephoto);

                Log.e("Image File String: ", file.toString());
            } catch (Exception e) {

                e.printStackTrace();

            }
        }


        //delete the camera image uri and make shared pref empty !
        try {
            // The camera image is deleted only once its copy is saved. The camera preference is
            // cleared either way, even if deleting the URI throws.
            if (result) mContext.getContentResolver().delete(selectedImage, null, null);
            Log.e("Foldernotes", " Camera image uri deleted sucessfully");
            prefs.setCameraPic("");
        }catch (Exception e){
            e.printStackTrace();
            prefs.setCameraPic("");

        }

    }

}
