/*
 * Covers Google Drive backup and restore. ActivityGdrive's switch and buttons start
 * BackupServiceGDrive and RecoveryServiceGDrive. Tests run those services by hand, wait for the
 * active flags in Prefs to drop, then check the notes in DbHelper and the text of the notification
 * the services post. Uploads are read back from the file named by the stored Drive file id in the
 * app's files directory. The first test walks the screen: sign in, first backup, backup onto the
 * same file, restore, MainActivity refresh; the others start services directly.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.velbevex.notesapp.coolnote.utilskotlin.SharedPref;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.StartApp;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.model.ListData;
import ua.com.obderex.foldernotebook.model.RecipesList;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class GdriveBackupTest {
    /**
     * Application context shared by every helper here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the Drive file id and the backup and restore active flags that the waits poll.
     */
    private final Prefs prefs = new Prefs(app);

    @Test
    public void signInBackUpThenRestoreFromTheScreen() throws Exception {
        // The note exists before MainActivity first reads the database.
        addNote("Original");
        // The main screen reads the database first, then waits behind the Drive screen.
        StartApp.startProviders();
        // Marked as not the first launch, so MainActivity's setup takes its regular path.
        new SharedPref(app).setFirstLaunch(false);
        // MainActivity is paused and stopped so it stays in the background; it is brought back at
        // the end to show the restored data.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        ActivityGdrive activity = Robolectric.buildActivity(ActivityGdrive.class).setup().get();

        // Sign in: the switch asks, the account picker answers; no backup on Drive yet, so one starts.
        activity.findViewById(R.id.backup_enabled_switch).performClick();
        // Confirms the sign-in dialog that the switch opened.
        clickPositive();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the account picker with RESULT_OK, as if an account was chosen.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        // With no backup on Drive yet, signing in starts a backup; it is done when the
        // backup-active flag is false.
        runStartedService(activity, BackupServiceGDrive.class, () -> !prefs.getGdriveBackupActive());
        String fileId = prefs.getGdriveFileID();
        File uploaded = new File(app.getFilesDir(), "drive-standin/" + fileId);
        // The upload begins with "PK", the zip signature, so the backup is a zip archive.
        assertEquals("PK", new String(Files.readAllBytes(uploaded.toPath()), 0, 2, "ISO-8859-1"));

        // The backup button updates the same Drive file.
        renameNotes("Second");
        // Backs up the renamed notes.
        activity.findViewById(R.id.backup_button).performClick();
        runStartedService(activity, BackupServiceGDrive.class, () -> !prefs.getGdriveBackupActive());
        // An unchanged id means the existing Drive file was overwritten rather than a new one
        // created.
        assertEquals(fileId, prefs.getGdriveFileID());

        // This change comes after the last backup, so the restore must undo it.
        renameNotes("Third");
        activity.findViewById(R.id.restore_button).performClick();
        clickPositive();
        runStartedService(activity, RecoveryServiceGDrive.class, () -> !prefs.getGdriveRestoreActive());

        // Only "Second" remains, the title at the last backup.
        assertEquals("[Second]", titles().toString());
        assertEquals(app.getString(R.string.recovery_success_notification_text), pushedText());
        // Back in front, the main screen lists the restored notes.
        ListView list = main.restart().start().resume().get().findViewById(R.id.listTopCategory);
        // Restarting MainActivity reloads its list, which must show the restored title.
        assertEquals("Second", ((ListData) list.getAdapter().getItem(0)).getListTitle());
    }

    @Test
    public void restoreWhileSignedOutPostsTheError() throws Exception {
        // A file id is stored but no account is signed in, so the restore stops at the sign-in
        // check.
        prefs.setGdriveFileID("0a1b2c");
        Service service = Robolectric.buildService(RecoveryServiceGDrive.class, new Intent()).create().startCommand(0, 1).get();
        // The service stops itself after posting the error.
        waitUntil(() -> shadowOf(service).isStoppedBySelf());

        assertEquals(app.getString(R.string.gdrive_sign_in_first), pushedText());
        // The restore-active flag is cleared on this failure path too.
        assertFalse(prefs.getGdriveRestoreActive());
    }

    @Test
    public void dismissingTheSignInDialogTurnsTheSwitchBack() {
        ActivityGdrive activity = Robolectric.buildActivity(ActivityGdrive.class).setup().get();
        Switch toggle = activity.findViewById(R.id.backup_enabled_switch);
        toggle.performClick();
        // Cancelling the dialog, rather than pressing a button, must also undo the switch.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(toggle.isChecked());
        // The backup button is only enabled while backup is on.
        assertFalse(activity.findViewById(R.id.backup_button).isEnabled());
    }

    @Test
    public void restoreWithNoStoredIdFindsTheBackupByName() throws Exception {
        backUpSignedIn("Backed up");
        renameNotes("Changed");
        // With no stored id, the restore has to find the backup on Drive by name.
        prefs.setGdriveFileID("");
        runService(RecoveryServiceGDrive.class, new Intent(), () -> !prefs.getGdriveRestoreActive());

        // The restore brings back the title from the backup, not the renamed one.
        assertEquals("[Backed up]", titles().toString());
        assertEquals(app.getString(R.string.recovery_success_notification_text), pushedText());
    }

    @Test
    public void restoreOfAZipWithoutTheDatabaseReportsTheError() throws Exception {
        backUpSignedIn("Kept");
        // Overwrites the uploaded backup with a zip whose only entry is readme.txt, so it holds no
        // database.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(app.getFilesDir(), "drive-standin/" + prefs.getGdriveFileID())))) {
            zos.putNextEntry(new ZipEntry("readme.txt"));
        }
        // Removes db_foldernotes.db from the external "Foldernotes/" directory before the restore
        // runs.
        new File(app.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db").delete();
        runService(RecoveryServiceGDrive.class, new Intent(), () -> !prefs.getGdriveRestoreActive());

        // The failed restore leaves the notes as they were.
        assertEquals("[Kept]", titles().toString());
        assertEquals(app.getString(R.string.gdrive_database_import_error), pushedText());
    }

    /** Signs in the stand-in's account and backs up a note with the given title to Drive. */
    private void backUpSignedIn(String title) throws Exception {
        addNote(title);
        GoogleSignIn.getClient(app, null);
        GoogleSignIn.getSignedInAccountFromIntent(new Intent());
        // Runs a backup with an empty intent and waits until the backup-active flag drops.
        runService(BackupServiceGDrive.class, new Intent(), () -> !prefs.getGdriveBackupActive());
    }

    /** Runs the service as the system would, then waits until done. */
    private static void runService(Class<? extends Service> serviceClass, Intent intent, BooleanSupplier done) throws Exception {
        // Creates the service and delivers one start command, as the system would; the work may
        // finish on another thread, hence the wait.
        Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1);
        waitUntil(done);
    }

    private void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler and anything it posts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the service, runs it as the system would, waits until done. */
    private void runStartedService(Activity activity, Class<? extends Service> serviceClass, BooleanSupplier done) throws Exception {
        // The screen may start the service from a posted task, so the start is polled rather than
        // read at once.
        waitUntil(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent intent = shadowOf(activity).getNextStartedService();
        // Fails if the screen started a different service than the one expected.
        assertEquals(serviceClass.getName(), intent.getComponent().getClassName());
        runService(serviceClass, intent, done);
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // A 30-second deadline.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round idles the main looper first, so main-thread posts from the services run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Past the deadline the wait fails with "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A short sleep gives background threads time between polls.
            Thread.sleep(20);
        }
    }

    private String pushedText() {
        // Reads the text of the notification posted under id 2502, which success and error
        // messages both use here.
        Notification pushed = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2502);
        return pushed.extras.getString(Notification.EXTRA_TEXT);
    }

    private void addNote(String title) {
        ContentValues values = new ContentValues();
        values.put("recipe_title", title);
        // -1 as category_id puts the note in no folder.
        values.put("category_id", -1);
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.insert("tableRecipe", null, values);
        db.close();
    }

    private void renameNotes(String title) {
        ContentValues values = new ContentValues();
        values.put("recipe_title", title);
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // With no where clause, every note gets the new title.
        db.update("tableRecipe", values, null, null);
        db.close();
    }

    /**
     * TreeSet sorts and removes duplicates, so toString prints e.g. "[Second]" for one distinct
     * title.
     */
    private TreeSet<String> titles() {
        TreeSet<String> titles = new TreeSet<>();
        List<RecipesList> notes = new DbHelper(app).getAllNoteEntries();
        for (RecipesList note : notes) {
            titles.add(note.getListTitle());
        }
        return titles;
    }
}
