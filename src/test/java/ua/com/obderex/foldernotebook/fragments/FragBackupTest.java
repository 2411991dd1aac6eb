/*
 * Tests backup and restore of the note database, the pictures under the Foldernotes external
 * folder, and a shared preference. The first test seeds all three and exports through FragBackup's
 * document picker. It then changes all three, imports the same zip, and checks that the originals
 * came back. The other tests call BackupRestoreHelperZipwithPassword.DoRestoreWork directly on
 * hand-made zips. They record each outcome passed to SyncCheck.onSynckBackupRestoreDone. Before
 * any check, finishBackgroundWork waits for AsyncTask.SERIAL_EXECUTOR to reach a marker task and
 * then drains the main looper.
 */
package ua.com.obderex.foldernotebook.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.velbevex.notesapp.coolnote.backups.SyncCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.StartApp;
import ua.com.obderex.foldernotebook.backupszip.BackupRestoreHelperZipwithPassword;
import ua.com.obderex.foldernotebook.backupszip.BackupWorkZipDatabasewithpassword;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.model.RecipesList;

@RunWith(RobolectricTestRunner.class)
public class FragBackupTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void exportThenImportBringsNotesPictureAndSettingsBack() throws Exception {
        // The picture is written to the Foldernotes external folder, and its path is stored in the
        // first note's image column.
        File picture = new File(app.getExternalFilesDir("Foldernotes/"), "1700000000000.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        addNote("Groceries", picture.getPath());
        addNote("Ideas", null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pdf_papersize", "A5").commit();

        StartApp.startProviders();
        // startProviders runs first, so the libraries MainActivity uses are started before it is
        // built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its buttons can be found right away.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragBackup()).commitNow();
        Uri zip = Uri.fromFile(new File(app.getCacheDir(), "picked.zip"));

        // Export must open ACTION_CREATE_DOCUMENT and leave a successful result in the worker's
        // companion flag.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, answerPicker(main, R.id.button_export, zip));
        assertTrue(BackupWorkZipDatabasewithpassword.Companion.getResult());

        // Between export and import the notes, the picture file and the preference all change, so
        // the import is checked against each of them.
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("tableRecipe", "recipe_title = ?", new String[]{"Ideas"});
        db.close();
        addNote("Changed", null);
        picture.delete();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pdf_papersize", "A4").commit();

        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answerPicker(main, R.id.button_import, zip));

        // The TreeSet sorts the titles, so row order does not matter. "Changed" must be gone,
        // because the restored database replaces the current notes.
        assertEquals("[Groceries, Ideas]", titles().toString());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, Files.readAllBytes(picture.toPath()));
        assertEquals("A5", PreferenceManager.getDefaultSharedPreferences(app).getString("pdf_papersize", ""));
        // The most recent dialog must no longer be showing once the import is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void zipThatIsNoBackupReportsFalseAndKeepsTheDatabase() throws Exception {
        addNote("Kept", null);
        File other = new File(app.getCacheDir(), "other.zip");
        // The first zip has only a text entry and no database file.
        writeZip(other, "readme.txt");
        File escaping = new File(app.getCacheDir(), "escaping.zip");
        // The second zip pairs an entry whose name starts with "../../" with an entry named like
        // the database file.
        writeZip(escaping, "../../escaped.txt", "db_foldernotes.db");

        List<Boolean> reported = new ArrayList<>();
        BackupRestoreHelperZipwithPassword helper = restoreHelper(reported);
        helper.DoRestoreWork(Uri.fromFile(other), false, "password");
        // Each restore is waited on before the next one starts, so reported gets the outcomes in
        // call order.
        finishBackgroundWork();
        helper.DoRestoreWork(Uri.fromFile(escaping), false, "password");
        finishBackgroundWork();

        assertEquals("[false, false]", reported.toString());
        assertEquals("[Kept]", titles().toString());
        // Resolved against the Foldernotes folder, "../../escaped.txt" points two levels up, and
        // this checks that no file appeared there.
        assertFalse(new File(app.getExternalFilesDir("Foldernotes/").getParentFile().getParentFile(), "escaped.txt").exists());
    }

    @Test
    public void backupWithFoldersIsRestored() throws Exception {
        addNote("Inside", null);
        File zip = new File(app.getCacheDir(), "folders.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry "pictures/" comes before the file inside it. The restore must
            // handle directory entries and write the nested file under them.
            zos.putNextEntry(new ZipEntry("pictures/"));
            zos.putNextEntry(new ZipEntry("pictures/a.jpg"));
            zos.write(7);
            zos.putNextEntry(new ZipEntry("db_foldernotes.db"));
            // The database entry copies the current file, which holds only "Inside"; "Later",
            // added afterwards, must be gone after the restore.
            zos.write(Files.readAllBytes(app.getDatabasePath("db_foldernotes.db").toPath()));
        }
        addNote("Later", null);

        List<Boolean> reported = new ArrayList<>();
        restoreHelper(reported).DoRestoreWork(Uri.fromFile(zip), false, "password");
        finishBackgroundWork();

        assertEquals("[true]", reported.toString());
        assertEquals("[Inside]", titles().toString());
        // The nested picture must come back under Foldernotes/pictures with its single byte.
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(new File(app.getExternalFilesDir("Foldernotes/"), "pictures/a.jpg").toPath()));
    }

    /** A restore helper on the main screen whose outcomes go into reported. */
    private static BackupRestoreHelperZipwithPassword restoreHelper(List<Boolean> reported) {
        // Each helper gets its own MainActivity as host.
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return new BackupRestoreHelperZipwithPassword(activity, new SyncCheck() {
                    @Override
                    public void onSynckBackupRestoreDone(Boolean syncvalue) {
                        reported.add(syncvalue);
                    }

                    @Override
                    public void onSynckDone(Boolean syncvalue) {
                    }
                });
    }

    /** Clicks the button, answers the document picker it opens with uri, waits for the work. */
    private String answerPicker(MainActivity main, int buttonId, Uri uri) throws Exception {
        main.findViewById(buttonId).performClick();
        // The click must start an activity for result. Its intent is answered with RESULT_OK and
        // uri, as if the user had chosen that document.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        finishBackgroundWork();
        return picker.intent.getAction();
    }

    private void finishBackgroundWork() throws Exception {
        // The marker is queued on the serial executor behind any AsyncTask work already there. get
        // blocks until the marker runs, for at most 20 seconds. Idling then runs the callbacks
        // that work posted to the main thread.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each insert opens and closes its own DbHelper database. A null image is stored as SQL NULL
     * in the image column.
     */
    private void addNote(String title, String image) {
        ContentValues values = new ContentValues();
        values.put("recipe_title", title);
        values.put("recipe", title + " text");
        values.put("image", image);
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.insert("tableRecipe", null, values);
        db.close();
    }

    private TreeSet<String> titles() {
        TreeSet<String> titles = new TreeSet<>();
        List<RecipesList> notes = new DbHelper(app).getAllNoteEntries();
        for (RecipesList note : notes) {
            titles.add(note.getListTitle());
        }
        return titles;
    }

    /**
     * Each entry's content is the bytes of its own name, so every entry is non-empty.
     */
    private static void writeZip(File file, String... names) throws Exception {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                zos.putNextEntry(new ZipEntry(name));
                zos.write(name.getBytes());
                zos.closeEntry();
            }
        }
    }
}
