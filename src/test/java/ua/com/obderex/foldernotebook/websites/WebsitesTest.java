/*
 * Drives the website screens under Robolectric: the list (WebsiteMainActivity), the editor
 * (ActivityEditWebsite) and the viewer (ActivityShowWebsite), checking the results through
 * DbHelper. Nothing is launched for real. A test clicks a view or menu item, takes the intent
 * Robolectric recorded with getNextStartedActivity and builds the next activity from it. The
 * editor writes on a background thread, so waitFor polls the database while draining the main
 * looper. The tests expect each run to start from an empty database, as Robolectric gives each
 * test fresh app storage, so row 0 is the first site added.
 */
package ua.com.obderex.foldernotebook.websites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.websites.adapter.WebsitesAdapter;
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel;

@RunWith(RobolectricTestRunner.class)
public class WebsitesTest {

    /**
     * Opened on the same application the built activities use, so it reads the rows they write.
     */
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void addSearchEditDelete() throws Exception {
        WebsiteMainActivity main = Robolectric.buildActivity(WebsiteMainActivity.class).setup().get();
        ActivityEditWebsite add = openEditor(main, main.findViewById(R.id.fab));
        type(add, "Alpha", "https://alpha.example.com");
        // The thumbnail: the hidden WebView loads the link; Robolectric's WebView draws nothing, so a
        // blank 600x400 picture stands in for its capture, saved and handed back as the code does.
        add.findViewById(R.id.makescreenshot).performClick();
        // Proves the screenshot button loaded the typed link rather than some fixed page.
        assertEquals("https://alpha.example.com", shadowOf((WebView) add.findViewById(R.id.thewebview)).getLastLoadedUrl());
        add.onSavedImage(add.savescreenshotpicture(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888), add, true));
        add.findViewById(R.id.save_btn).performClick();
        // The editor closes as soon as Save is clicked, before the background write is known to
        // have landed.
        assertTrue(add.isFinishing());
        ActivityEditWebsite add2 = openEditor(main, main.findViewById(R.id.fab));
        type(add2, "Beta", "https://beta.example.com");
        add2.findViewById(R.id.save_btn).performClick();
        // Beta is saved without a thumbnail; both rows must exist before a new list screen is
        // built from them.
        waitFor(() -> db.getWebsitesCount() == 2);

        // The test expects rows in the order added, so index 0 is Alpha here and at adapter
        // position 0 below.
        WebsiteModel alpha = db.getAllWebsites().get(0);
        assertEquals("Alpha", alpha.getName());
        // The stored path must point at the saved thumbnail; the delete below checks that this
        // file goes with its row.
        File thumb = new File(alpha.getPicture());
        assertTrue(thumb.exists());

        // A fresh list screen is built because the first one loaded its list before either row
        // existed.
        main = Robolectric.buildActivity(WebsiteMainActivity.class).setup().get();
        // Setting the query filters without a submit; "bet" matches "Beta" despite the capital B,
        // so the match ignores case and leaves one row.
        main.searchView.setQuery("bet", false);
        ArrayList<WebsiteModel> shown = ((WebsitesAdapter) main.mRecyclerView.getAdapter()).getDataSet();
        assertEquals(1, shown.size());
        assertEquals("Beta", shown.get(0).getName());
        main.searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the query restores the full list, and the count of 1 checks that refreshing
        // does not stack a second item decoration.
        assertEquals(1, main.mRecyclerView.getItemDecorationCount());

        // Edit "Alpha" (row 0) through its row's edit button.
        RecyclerView list = main.mRecyclerView;
        // The view holder exists because setup() laid the list out; position 0 is Alpha.
        ActivityEditWebsite edit = openEditor(main,
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editwebsite));
        assertEquals("Alpha", ((EditText) edit.findViewById(R.id.websitetitle)).getText().toString());
        ((EditText) edit.findViewById(R.id.websitetitle)).setText("Alpha two");
        edit.findViewById(R.id.save_btn).performClick();
        // Alpha's id stays the same across an edit, so it finds the renamed row.
        waitFor(() -> "Alpha two".equals(db.getWebsitebyID(alpha.getId()).getName()));
        // Saving without a new screenshot keeps the picture path already stored.
        assertEquals(alpha.getPicture(), db.getWebsitebyID(alpha.getId()).getPicture());

        // Delete it: tap its row, Edit in the show screen's menu, Delete in the editor's menu.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row tap opens the show screen, not the editor; its Edit menu item then opens the
        // editor for the same site.
        ActivityShowWebsite show = Robolectric.buildActivity(ActivityShowWebsite.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(show).clickMenuItem(R.id.edit);
        ActivityEditWebsite delete = Robolectric.buildActivity(ActivityEditWebsite.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        // The editor reached through the show screen loads the renamed title, so the site's id was
        // passed along both intents.
        assertEquals("Alpha two", ((EditText) delete.findViewById(R.id.websitetitle)).getText().toString());
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delete asks first; after the positive button, idling lets main-thread work queued by the
        // delete run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delete.isFinishing());
        // Deleting the row also removes its thumbnail file.
        assertFalse(thumb.exists());
        // The row removal is polled like the inserts because it may land after the editor has
        // finished.
        waitFor(() -> db.getWebsitesCount() == 1);
        assertEquals("Beta", db.getAllWebsites().get(0).getName());
    }

    @Test
    public void showScreenLoadsStoredUrl() {
        WebsiteModel site = new WebsiteModel();
        site.setName("Gamma");
        site.setWeblink("https://gamma.example.com/page");
        // The row is written straight to the database with no picture, before any screen exists,
        // so the list shows it on setup.
        db.addWebsite(site);
        WebsiteMainActivity main = Robolectric.buildActivity(WebsiteMainActivity.class).setup().get();
        main.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityShowWebsite show = Robolectric.buildActivity(ActivityShowWebsite.class, next).setup().get();
        WebView web = show.findViewById(R.id.webview01);
        // The show screen loads the stored link unchanged, path included, and titles its action
        // bar with the site name.
        assertEquals("https://gamma.example.com/page", shadowOf(web).getLastLoadedUrl());
        assertEquals("Gamma", show.getSupportActionBar().getTitle());
        // Print hands the page to the platform print manager.
        shadowOf(show).clickMenuItem(R.id.printweb);
    }

    /**
     * Replays a failed load through the WebViewClient the editor installed. After an error and its
     * finish, a second screenshot click and finished load must still leave a ProgressDialog
     * showing.
     */
    @Test
    public void failedLoadDoesNotStopTheNextScreenshot() {
        ActivityEditWebsite add = addScreen();
        String url = "https://epsilon.example.com";
        type(add, "Epsilon", url);
        WebView web = add.findViewById(R.id.thewebview);
        add.findViewById(R.id.makescreenshot).performClick();
        // The callbacks are called by hand because Robolectric's WebView loads nothing; the error
        // comes before onPageFinished, in the order WebView reports a failed load.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        add.findViewById(R.id.makescreenshot).performClick();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedPictureIsSharedAndDeleteWhileAddingClosesTheScreen() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Foldernotes/"), "shot.jpg");
        // A one-byte file is enough, since only the shared URI is checked, never the image.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1});
        WebsiteModel site = new WebsiteModel();
        site.setName("Zeta");
        site.setPicture(picture.getPath());
        db.addWebsite(site);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditWebsite.class)
                .putExtra("startmode", "edit").putExtra("websiteid", db.getAllWebsites().get(0).getId());
        ActivityEditWebsite edit = Robolectric.buildActivity(ActivityEditWebsite.class, intent).setup().get();
        shadowOf(edit).clickMenuItem(R.id.action_sharepicture);
        // Sharing starts a chooser, so the send intent is the one wrapped in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(edit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content: URI rather than a file: path, which Android refuses to hand to other apps on
        // newer versions.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        List<Throwable> crashes = new ArrayList<>();
        // An exception on another thread would not fail the test by itself, so it is collected and
        // asserted empty after deleting from an editor that has no saved row.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityEditWebsite add = addScreen();
            shadowOf(add).clickMenuItem(R.id.action_delete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Gives any background thread started by the delete time to run and fail before the
            // crash list is read.
            Thread.sleep(500);
            assertTrue(add.isFinishing());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Clears the handler so crashes in later tests are no longer swallowed into this list.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void emptyOrMalformedLinkIsRefused() {
        ActivityEditWebsite add = addScreen();
        type(add, "Delta", "");
        add.findViewById(R.id.save_btn).performClick();
        // An empty link is refused before any URL check, with its own message.
        assertEquals("Enter a website link please !", ShadowToast.getTextOfLatestToast());
        // A link without its scheme is no URL to this code.
        type(add, "Delta", "delta.example.com");
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("You did not enter a valid url !", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the editor or writes a row.
        assertFalse(add.isFinishing());
        assertEquals(0, db.getWebsitesCount());
    }

    /** The editor as it opens for a new website. */
    private static ActivityEditWebsite addScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditWebsite.class)
                .putExtra("startmode", "addwebsite");
        return Robolectric.buildActivity(ActivityEditWebsite.class, intent).setup().get();
    }

    /**
     * Fails at once if the click started no activity; otherwise it builds the editor from the
     * recorded intent.
     */
    private static ActivityEditWebsite openEditor(WebsiteMainActivity main, android.view.View button) {
        button.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(ActivityEditWebsite.class, next).setup().get();
    }

    private static void type(ActivityEditWebsite a, String title, String link) {
        ((EditText) a.findViewById(R.id.websitetitle)).setText(title);
        ((EditText) a.findViewById(R.id.websitelink)).setText(link);
    }

    /** The editor writes the database on a background thread. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 20 ms, about 4 seconds. Each round idles the main looper so
        // callbacks posted after a write can run. The final assert fails if the condition never
        // held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
