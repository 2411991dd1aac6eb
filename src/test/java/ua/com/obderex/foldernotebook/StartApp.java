/*
 * Launches the app's launcher activity under Robolectric and follows each activity it starts while
 * finishing itself, until it reaches the screen that stays up. It then prints that screen's class
 * and visible texts, and draws the screen into a PNG. startProviders runs before any activity is
 * built. An optional system property can pre-store the app password in the default shared
 * preferences. The run asserts nothing, so it fails only when something throws.
 */
package ua.com.obderex.foldernotebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, under Robolectric: `mvn -B test -Dtest=StartApp`.
 * Optional: -Dapp.password=SECRET stores an app password first (then the lock screen stays up).
 * Prints the activity that shows and its visible texts, and writes target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The providers must be set up before the first activity is built, because that activity's
        // onCreate can already use the libraries they start.
        startProviders();
        String password = System.getProperty("app.password", "");
        // commit() writes synchronously, so the value is stored before the first activity reads
        // preferences.
        if (!password.isEmpty())
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_password", password).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next = shadowOf(shown).getNextStartedActivity();
        // A screen that started another activity and is finishing is replaced by the one it
        // started. The loop stops at a screen that stays up or that started nothing.
        while (next != null && shown.isFinishing()) {
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // Measuring and laying out at 1080x1920 gives the view tree the same size as the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/launcher.png");
        // mkdirs creates target/screenshots on the first run; its result is ignored because the
        // folder may already exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Robolectric starts no manifest provider: start those that the app's libraries rely on. */
    public static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Depth-first walk that prints each TextView whose text is not empty. A view that is not
     * VISIBLE is skipped with its whole subtree, so texts inside a GONE or INVISIBLE container are
     * not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
