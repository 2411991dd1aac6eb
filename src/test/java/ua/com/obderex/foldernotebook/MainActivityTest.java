/*
 * End-to-end Robolectric tests of MainActivity. Rows are put straight into the database tables,
 * then each test drives the folder list, the add buttons, the note editor's encryption dialogs,
 * the launcher shortcuts, the navigation drawer or the first-start walkthrough, and checks which
 * screen or fragment comes next. Queued main-looper work is run with idle() wherever a dialog
 * result or fragment change must land before an assertion.
 */
package ua.com.obderex.foldernotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.velbevex.notesapp.coolnote.utilskotlin.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ua.com.obderex.foldernotebook.fragments.FragTextRecipe;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.model.ListData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StartApp.startProviders();
        // Without this, every MainActivity built here would open the walkthrough dialog first;
        // walkthroughShowsOnlyOnTheFirstStart sets it back to true itself.
        new SharedPref(context).setFirstLaunch(false);
        // Opened before any activity, so the tests can insert rows straight into the tables and
        // the list sees them when it loads.
        db = DbHelper.init(context).getWritableDatabase();
    }

    /**
     * pairs alternates column name and value, e.g. "category", "Work". Each value is stored as its
     * string form, so a row id of 3 goes in as "3". Returns SQLiteDatabase.insert's row id, or -1
     * when the insert fails.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2)
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return db.insert(table, null, values);
    }

    /**
     * Depth-first search returning the first view of the given type, the view itself included, or
     * null when there is none. Used to find a dialog's text field without knowing its id.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Assumes the adapter holds ListData items; any other item type throws ClassCastException.
     */
    private static String title(ListView list, int position) {
        return ((ListData) list.getAdapter().getItem(position)).getListTitle();
    }

    @Test
    public void listShowsFoldersThenTheNotesOfTheFolderTapped() {
        // Work's row id becomes Report's category_id, so that note belongs to Work; Loose note has
        // -1 and sits in no folder.
        long work = insert("tableMain", "category", "Work");
        insert("tableMain", "category", "Home");
        insert("tableRecipe", "recipe_title", "Report", "recipe", "due friday", "category_id", work, "lastedit", 5);
        insert("tableRecipe", "recipe_title", "Loose note", "recipe", "x", "category_id", -1, "lastedit", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // androidx.startup's initializers ran: the app as a whole is started once a screen shows.
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));

        ListView folders = main.findViewById(R.id.listTopCategory);
        // Three rows: the two folders, then the loose note. Home is row 0 even though it was
        // inserted after Work.
        assertEquals(3, folders.getAdapter().getCount());
        assertEquals("Home", title(folders, 0));
        assertEquals("Work", title(folders, 1));
        // Work's number is 1, matching its single note, Report.
        assertEquals(1, ((ListData) folders.getAdapter().getItem(1)).getNumber());
        assertEquals("Loose note", title(folders, 2));

        // Position 1 is Work; tapping it fills listRecipe with that folder's notes only, so the
        // loose note is left out.
        folders.performItemClick(null, 1, 1);
        ListView notes = main.findViewById(R.id.listRecipe);
        assertEquals(1, notes.getAdapter().getCount());
        assertEquals("Report", title(notes, 0));

        // Back leaves the folder and shows the same three top-level rows again.
        main.onBackPressed();
        assertEquals(3, ((ListView) main.findViewById(R.id.listTopCategory)).getAdapter().getCount());
    }

    @Test
    public void addedFolderAndEditedNoteShowInTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new-folder dialog's field is found by type; OK adds Ideas, which, as the only
        // folder, becomes row 0.
        main.findViewById(R.id.fab_add_folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Ideas");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView folders = main.findViewById(R.id.listTopCategory);
        folders.performItemClick(null, 0, 0);

        // The add button opens the editor; after title and text are typed, Back leaves it and the
        // note is kept, so the folder then lists Plan.
        main.findViewById(R.id.fab_add_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.editTitleRecipe)).setText("Plan");
        ((EditText) main.findViewById(R.id.editTextRecipe)).setText("see https://example.org");
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        ListView notes = main.findViewById(R.id.listRecipe);
        assertEquals(1, notes.getAdapter().getCount());
        assertEquals("Plan", title(notes, 0));
    }

    /**
     * Types into the first text field of the latest dialog, presses OK, then runs queued work so
     * the result reaches the editor.
     */
    private void answerPasswordDialog(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptThenDecryptWithTheSamePasswordOnly() {
        insert("tableRecipe", "recipe_title", "Pin", "recipe", "1234 for the bank", "category_id", -1, "lastedit", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.listTopCategory)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FragTextRecipe editor = (FragTextRecipe) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        editor.showPWDialog();
        answerPasswordDialog("s3cret");
        // Encrypted text is wrapped in the <STARTENCRYPTING> and <ENDENCRYPTING> markers and no
        // longer holds the plain digits.
        String sealed = editor.getMEditTextRecipe().getText().toString();
        assertTrue(sealed.startsWith("<STARTENCRYPTING>") && sealed.endsWith("<ENDENCRYPTING>"));
        assertFalse(sealed.contains("1234"));

        editor.showPWDecriptDialog();
        answerPasswordDialog("wrong");
        // A wrong password must not give back the plain text; the test does not pin down what the
        // field holds instead.
        assertNotEquals("1234 for the bank", editor.getMEditTextRecipe().getText().toString());

        editor.showPWDecriptDialog();
        // The field is still encrypted after the failed try, so the right password restores the
        // exact original text.
        answerPasswordDialog("s3cret");
        assertEquals("1234 for the bank", editor.getMEditTextRecipe().getText().toString());
    }

    @Test
    public void shortcutsOpenTheirScreensThroughTheLock() {
        // The extra names the shortcut; with no password stored, LockActivityShortcuts opens
        // MainActivity at once and passes the extra on.
        LockActivityShortcuts lock = Robolectric.buildActivity(LockActivityShortcuts.class,
                new Intent().putExtra("shortcutshoppinglist", "startshoppinglist")).setup().get();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("shortcutshoppinglist"));

        // MainActivity built from that intent starts the shopping list screen; a newnote extra
        // instead puts an editor in content_frame.
        MainActivity shopping = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(ShoppinglistFragmentActivity.class.getName(), shadowOf(shopping).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("shortcutnewnote", "newnote")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragTextRecipe);
    }

    @Test
    public void drawerOpensEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Each row pairs a drawer item id with the activity it must start. getNextStartedActivity
        // takes one intent off the queue per call, so each item is checked right after it fires.
        Object[][] screens = {
                {R.id.nav_websites, ua.com.obderex.foldernotebook.websites.WebsiteMainActivity.class},
                {R.id.nav_recorder, ua.com.obderex.foldernotebook.recordings.activities.MainActivityRecords.class},
                {R.id.nav_drawing, ua.com.obderex.foldernotebook.drawnew.MainActivityDrawNew.class},
                {R.id.nav_shopping, ShoppinglistFragmentActivity.class},
                {R.id.nav_gdrive, ua.com.obderex.foldernotebook.syncgdriveservice.ActivityGdrive.class},
                {R.id.nav_settings, SettingsActivity.class},
                {R.id.nav_premium, ua.com.obderex.foldernotebook.premiumversion.SubscriptionActivityMulti.class},
                {R.id.nav_premium_onetime, ua.com.obderex.foldernotebook.premiumversion.PremiumActivityAlt.class},
                {R.id.nav_policy, ua.com.obderex.foldernotebook.impressum.PolicyActivity.class},
                {R.id.nav_wordsearch, ua.com.obderex.foldernotebook.wordearch.WordSearchActivity.class}};
        for (Object[] screen : screens) {
            menu.performIdentifierAction((Integer) screen[0], 0);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Backup starts no screen; it puts FragBackup in content_frame, so the looper has to run
        // before the check.
        menu.performIdentifierAction(R.id.nav_backup, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof ua.com.obderex.foldernotebook.fragments.FragBackup);
    }

    @Test
    public void walkthroughShowsOnlyOnTheFirstStart() {
        // Only this test turns the first-launch flag back on.
        new SharedPref(context).setFirstLaunch(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        ViewPager pager = find(first.getWindow().getDecorView(), ViewPager.class);
        // Four walkthrough pages; the pager creates its page views only after the looper runs.
        assertEquals(4, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.getChildCount() > 0);
        first.dismiss();

        // Cleared so the first dialog cannot satisfy the next check; the second start must show no
        // dialog, as the first start left the flag off.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
