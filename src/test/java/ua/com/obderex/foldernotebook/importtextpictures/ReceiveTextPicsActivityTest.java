/*
 * Drives ReceiveTextPicsActivity through share intents under Robolectric. Shared text or a shared
 * picture is shown, the user picks a folder row and presses save, and the note must appear in that
 * folder in the DbHelper database. addFolders empties the singleton's tables and writes one folder
 * with one subfolder, share starts the activity with ACTION_SEND, and pickAndSave clicks a folder
 * row and then the close button. The pending share lives in Prefs as the received text and the
 * saved picture path, so tests check that saving clears it and that a refused save keeps it. One
 * test calls the two image-saving tasks directly with a file that is not a picture.
 */
package ua.com.obderex.foldernotebook.importtextpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.model.ListData;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.imagetools.SaveImageCameraTaskJava;
import ua.com.obderex.foldernotebook.imagetools.SaveImageTaskJava;
import ua.com.obderex.foldernotebook.model.RecipesList;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTextPicsActivityTest {

    /** Adds folder "Soups" with subfolder "Cold" as the only folders and returns their ids. */
    private long[] addFolders() {
        // DbHelper is a singleton that outlives a test, so its tables are emptied first.
        SQLiteDatabase db = DbHelper.init(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // With all rows gone, the folder list holds exactly "Soups" at position 0 and "Cold" at
        // position 1.
        for (String table : new String[]{"tableMain", "tableSubCat", "tableRecipe"}) db.delete(table, null, null);
        ContentValues folder = new ContentValues();
        folder.put("category", "Soups");
        // insert returns the new row id, which becomes the subfolder's parent_id.
        long folderId = db.insert("tableMain", null, folder);
        ContentValues sub = new ContentValues();
        sub.put("name", "Cold");
        sub.put("parent_id", folderId);
        // Index 0 holds the folder id and index 1 the subfolder id.
        return new long[]{folderId, db.insert("tableSubCat", null, sub)};
    }

    private ReceiveTextPicsActivity share(Intent intent) {
        // setup() runs create, start and resume, so the activity has read the intent's extras
        // before the test reads its views.
        return Robolectric.buildActivity(ReceiveTextPicsActivity.class,
                intent.setAction(Intent.ACTION_SEND)).setup().get();
    }

    private void pickAndSave(ReceiveTextPicsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.folderlistview);
        // getView builds a row only to hand to the click listener; the position doubles as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The close button is the save action: it stores the note once a folder is selected.
        activity.findViewById(R.id.closebutton).performClick();
    }

    @Test
    public void sharedTextLandsInChosenSubfolder() {
        long[] ids = addFolders();
        ReceiveTextPicsActivity activity = share(new Intent().setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Buy milk"));
        assertEquals("Buy milk", ((TextView) activity.findViewById(R.id.receivedtext)).getText().toString());

        // Position 1 is subfolder "Cold", listed after its parent "Soups".
        pickAndSave(activity, 1);
        // The chosen folder name is shown in single quotes.
        assertEquals("'Cold'", ((TextView) activity.findViewById(R.id.selectedfolder)).getText().toString());
        List<RecipesList> notes = DbHelper.init(activity).getAllNoteEntries();
        assertEquals(1, notes.size());
        assertEquals("Buy milk", notes.get(0).getContent());
        // A note saved into a subfolder stores -1 as its top folder id and keeps the subfolder id
        // instead.
        assertEquals(-1, notes.get(0).getTopCatId());
        assertEquals(ids[1], notes.get(0).getSubCatId());
        // A text-only share stores an empty image link.
        assertEquals("", notes.get(0).getImagelink());
        assertTrue(activity.isFinishing());
        // Saving clears the received text kept in Prefs.
        assertEquals("", new Prefs(activity).getReceivedText());
    }

    @Test
    public void sharedImageNoteHoldsSavedPicturePath() throws Exception {
        long[] ids = addFolders();
        android.app.Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://some.other.app/shared.png");
        // Robolectric's content resolver serves the PNG's bytes for this content URI, as if
        // another app shared it.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(png));
        // A text shared before and left without saving does not come with the picture.
        share(new Intent().setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy milk")).finish();

        ReceiveTextPicsActivity activity = share(new Intent().setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri));
        Prefs prefs = new Prefs(activity);
        // The picture is copied off the main thread. The loop polls up to 100 times, 50 ms apart
        // (about 5 seconds), idling the main looper each time so posted results run, until Prefs
        // holds a path.
        for (int i = 0; i < 100 && prefs.getReceiveUri().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String saved = prefs.getReceiveUri();
        // Whatever file name the copy gets, it must sit directly in the app's external
        // "Foldernotes/" directory.
        assertEquals(new File(app.getExternalFilesDir("Foldernotes/"), new File(saved).getName()).getPath(), saved);
        assertTrue(new File(saved).length() > 0);

        // Position 0 is the top folder "Soups".
        pickAndSave(activity, 0);
        List<RecipesList> notes = DbHelper.init(activity).getAllNoteEntries();
        assertEquals(1, notes.size());
        assertEquals(saved, notes.get(0).getImagelink());
        // Saved to a top folder, the note carries that folder's id as its top folder id.
        assertEquals(ids[0], notes.get(0).getTopCatId());
        // With no shared text, the note body is a fixed string resource.
        assertEquals(activity.getString(R.string.text_recipe_no_text), notes.get(0).getContent());

        // Picasso takes its context from PicassoProvider, which Robolectric does not start by
        // itself, and MainActivity's list loads images through Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.listTopCategory)).performItemClick(null, 0, 0);
        // Opening folder 0 lists its notes; the first item's picture path must be the saved file.
        ListView folder = main.findViewById(R.id.listRecipe);
        assertEquals(saved, ((ListData) folder.getAdapter().getItem(0)).getPathImage());
    }

    /** A file that is no picture replaces no earlier picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePictureKeepsThePreviousOne() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File text = new File(app.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        // The URI points at a plain text file, so decoding it as an image fails.
        Uri uri = Uri.fromFile(text);

        File previous = new File(app.getCacheDir(), "previous.jpg");
        // The earlier picture is a one-byte file at the path handed to the tasks as the previous
        // image.
        Files.write(previous.toPath(), new byte[]{1});
        List<String> saved = new ArrayList<>();
        // Each task's result is false for undecodable input, and the callback collecting into
        // saved must not be called.
        assertFalse(new SaveImageTaskJava(saved::add, app, uri, previous.getPath(), new ImageView(app), true).execute().get());
        assertFalse(new SaveImageCameraTaskJava(saved::add, app, uri, previous.getPath(), new ImageView(app), true).execute().get());
        // Runs any pending main-thread posts, so a late callback or deletion would have happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier picture must survive when the new one can't be read.
        assertTrue(previous.exists());
        assertTrue(saved.isEmpty());
    }

    @Test
    public void saveWithoutFolderKeepsShareAndAsksForFolder() {
        addFolders();
        ReceiveTextPicsActivity activity = share(new Intent().setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Buy milk"));
        // Save is pressed without first choosing a folder.
        activity.findViewById(R.id.closebutton).performClick();
        assertEquals(activity.getString(R.string.folder_folder_not_select), ShadowToast.getTextOfLatestToast());
        // null means the note table is still empty.
        assertNull(DbHelper.init(activity).getAllNoteEntries());
        // The activity stays open and the text stays in Prefs, so the user can pick a folder and
        // save again.
        assertFalse(activity.isFinishing());
        assertEquals("Buy milk", new Prefs(activity).getReceivedText());
    }
}
