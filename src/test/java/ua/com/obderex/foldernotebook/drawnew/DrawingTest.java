/*
 * Drives MainActivityDrawNew under Robolectric with native graphics. A synthetic horizontal stroke
 * is dispatched to the DrawingView, and the colour at (100, 50), a point on that stroke, is read
 * from the view's drawing cache. The tests go through the activity's buttons, menu items and the
 * dialogs they open. Results are checked through the shadow content resolver's inserts, started
 * intents, and the canvas background.
 */
package ua.com.obderex.foldernotebook.drawnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import ua.com.obderex.foldernotebook.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

    /**
     * DOWN at x=20, MOVE to x=100 and UP at x=180, all at y=50, form a line through the sampled
     * point (100, 50). All three events share one timestamp.
     */
    private static void stroke(DrawingView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 180, 50, 0));
    }

    /**
     * The cache is destroyed first, so each call redraws the current state instead of returning a
     * bitmap cached by an earlier call.
     */
    private static int pixel(DrawingView view) {
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache().getPixel(100, 50);
    }

    private static MainActivityDrawNew start() {
        return Robolectric.buildActivity(MainActivityDrawNew.class).setup().get();
    }

    @Test
    public void strokeDrawsAndEraserClears() {
        MainActivityDrawNew activity = start();
        DrawingView canvas = activity.findViewById(R.id.canvas);
        // A fresh canvas is white at the sample point; after one stroke the test expects black
        // from the brush as it starts.
        assertEquals(Color.WHITE, pixel(canvas));
        stroke(canvas);
        assertEquals(Color.BLACK, pixel(canvas));

        activity.findViewById(R.id.btnEraser).performClick();
        // The eraser button opens a size dialog; clicking its large option picks a size, and the
        // next stroke over the same line must bring back white.
        ShadowDialog.getLatestDialog().findViewById(R.id.large).performClick();
        stroke(canvas);
        assertEquals(Color.WHITE, pixel(canvas));

        // back to the brush: it draws again
        activity.findViewById(R.id.btnBrush).performClick();
        // The brush dialog is dismissed without a choice, yet the next stroke is expected black,
        // so pressing the brush button alone must leave eraser mode.
        ShadowDialog.getLatestDialog().dismiss();
        stroke(canvas);
        assertEquals(Color.BLACK, pixel(canvas));
    }

    @Test
    public void newClearsCanvas() {
        MainActivityDrawNew activity = start();
        DrawingView canvas = activity.findViewById(R.id.canvas);
        stroke(canvas);
        activity.findViewById(R.id.btnNew).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The canvas is read only after the main looper drains, so work posted by the confirm
        // handler has run.
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, pixel(canvas));
    }

    @Test
    public void saveStoresPictureUnderTypedName() {
        MainActivityDrawNew activity = start();
        DrawingView canvas = activity.findViewById(R.id.canvas);
        stroke(canvas);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes to the image URI with id 1 are captured in png, so the saved bytes can be decoded
        // below.
        resolver.registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), png);

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name)).setText("  sketch ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A single insert shows one save. Black at the stroke point in the decoded PNG shows the
        // file holds the drawing.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals("sketch.png", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(Color.BLACK, BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size()).getPixel(100, 50));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void loadedPhotoIsSampledDown() throws Exception {
        MainActivityDrawNew activity = start();
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1600x1600 picture is written to the cache folder and returned as the pick result;
            // the background must come out 800 wide, half the source width.
            Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).clickMenuItem(R.id.menu_load);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult hands the result to the activity as if the picker had answered with this
        // file's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(800, ((BitmapDrawable) activity.findViewById(R.id.canvas).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void shareSendsDrawingAsPng() {
        MainActivityDrawNew activity = start();
        stroke(activity.findViewById(R.id.canvas));
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // Share starts a chooser, and its EXTRA_INTENT carries the ACTION_SEND intent that the
        // assertions look into.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
