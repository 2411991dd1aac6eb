/*
 * Runs one image save as an AsyncTask. The constructor shows a non-cancellable progress dialog.
 * doInBackground has PictureTools write a lower-quality copy of the chosen URI and then deletes
 * the previously stored file. onPostExecute, on the main thread, dismisses the dialog and, on
 * success, passes the new path to the ImageString callback and shows it in thephoto. The image
 * field carries the old path into the background step and the new path out of it.
 */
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

public class SaveImageTaskJava extends AsyncTask<Void,Void,Boolean> {

    Bitmap realImage= null;
    private ProgressDialog mProgressDialog;
    private String image;
    private Uri selectedImage;
    private Boolean resizeit;
    private Context mContext;
    private ImageView thephoto;
    private ImageString imageStringInterface;
    private Prefs prefs;


    /**
     * The dialog is shown as soon as the task is built, before execute runs. If showing it fails,
     * the error is logged and the task goes on without a dialog.
     */
    public SaveImageTaskJava(ImageString imageStringInterface,Context mContext, Uri selectedImage, String image,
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
            // Any exception from the save skips the old-file deletion below and reaches the outer
            // catch, which blanks image and reports failure.
            String newImage=PictureTools.INSTANCE.saveImageLowerQuality(selectedImage, mContext, resizeit, false);

//Existing old images need to be deleted!
            try {

                // The old file is removed once the new one is saved, so a failed save leaves the
                // previous image in place.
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

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }




        if (result) {
            // The callback runs only on success; on failure it is never called and the image view
            // keeps what it showed before.
            imageStringInterface.onSavedImage(image);

            try {
                File file = new File(image);

                if (file.exists()) {
                    Log.e("Foldernotes", " the image exists");
                }
                // A view hidden with GONE is made visible before Picasso loads the new file into
                // it. Errors here are only printed and do not undo the callback already made.
                if (thephoto.getVisibility() == View.GONE) thephoto.setVisibility(View.VISIBLE);
                Picasso.get().load(file).into(thephoto);

                Log.e("Image File String: ", file.toString());
            } catch (Exception e) {

                e.printStackTrace();

            }
        }

    }


}
