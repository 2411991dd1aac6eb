/*
 * Decodes images from content URIs into bitmaps, scales them to a width of 1200 pixels with the
 * height kept in proportion, writes one scaled copy as a JPEG into the app's external files
 * folder, and crops a bitmap into a 250-pixel circle. The methods share no state except the
 * Context from the constructor, which supplies the content resolver and the output folder.
 * createscaledBitmap builds on getBitmapFromUri, while decodeUri opens its own stream.
 */
package ua.com.obderex.foldernotebook.imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class BitmapTools {

    private Context mContext;

    public BitmapTools(Context context) {
        mContext = context;
    }

    public void createscaledBitmap(Uri selectedImage){

        int IMAGE_MAX_SIZE = 1200;

        //Image resizing Uri fetching
        Bitmap realImage = null;
        // A failed open or decode leaves realImage null, so the method returns without writing any
        // file.
        try {
            realImage = getBitmapFromUri(selectedImage);
        } catch (IOException ignored) {
        }

        if (realImage == null) {
            return;
        }

        // Width is forced to 1200 and height follows the aspect ratio. For example, a 3000x2000
        // image has a ratio of 1.5, so its height becomes round(1200 / 1.5) = 800. Smaller images
        // are scaled up the same way.
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, IMAGE_MAX_SIZE,
                Math.round(IMAGE_MAX_SIZE / ((float) realImage.getWidth() / (float) realImage.getHeight())), false);

        File file;
        FileOutputStream fOutputStream = null;
        // Output goes to the Foldernotes/ subfolder of the external files directory, under a name
        // that starts with the current time in milliseconds, so separate calls normally write
        // separate files.
        File folder = mContext.getExternalFilesDir("Foldernotes/");
        //Crete image file wiht Fileoutputstream
        file = new File(folder, System.currentTimeMillis() + "-background.jpg");

        try {
            fOutputStream = new FileOutputStream(file);
            // The image is written as JPEG at quality 80, and the finally block closes the stream
            // whether or not compress throws.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        newBitmap.recycle();

        Log.e("Image Uri String: ", file.toString());
    }

    /**
     * With resizeit the result is scaled to width 1200 keeping the aspect ratio; otherwise the
     * decoded bitmap is returned at full size. An unopenable URI throws FileNotFoundException;
     * content that cannot be decoded gives null.
     */
    public Bitmap decodeUri(final Uri filePathUri, Boolean resizeit) throws FileNotFoundException {
        int IMAGE_MAX_SIZE = 1200;

        // Decode the image
        BitmapFactory.Options o = new BitmapFactory.Options();
        InputStream inputStream = mContext.getContentResolver().openInputStream(filePathUri);
        // The options are left at their defaults, so the full-size image is decoded into memory
        // before any scaling.
        Bitmap realImage = BitmapFactory.decodeStream(inputStream, null, o);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Content that is no picture decodes to null, which is returned as it is.
        if(resizeit && realImage != null) {
            int width = realImage.getWidth();
            int height = realImage.getHeight();

            return Bitmap.createScaledBitmap(realImage, IMAGE_MAX_SIZE,
                    Math.round(IMAGE_MAX_SIZE / ((float) width / (float) height)), false);
        }else{
            return realImage;
        }
    }


    /**
     * Decodes through a read-only file descriptor, which is closed after decoding; content that is
     * not a picture gives null.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                mContext.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }


    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        int targetWidth = 250;
        int targetHeight = 250;
        // ARGB_8888 has an alpha channel, so pixels outside the circle stay transparent.
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        // The circle is centred at (124.5, 124.5) with radius 125, so it spans the 250x250 square.
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
                Path.Direction.CCW);

        canvas.clipPath(path);
        // The whole source is stretched into 250x250, so a non-square source loses its aspect
        // ratio, and only the part inside the circle is drawn.
        canvas.drawBitmap(scaleBitmapImage,
                new Rect(0, 0, scaleBitmapImage.getWidth(),
                        scaleBitmapImage.getHeight()),
                new Rect(0, 0, targetWidth,
                        targetHeight), null);
        return targetBitmap;
    }

}
