/*
 * Runs the voice recorder screen MainActivityRecords under Robolectric. The record button starts
 * and then stops RecordingService, and the finished recording appears in the saved-recordings
 * list. Rows added straight to DbHelper with addRecording can be renamed, deleted and played from
 * that list. savedRecordings switches to the second tab, nameAt reads a row's file name, and
 * chooseOption long-presses the first row and picks a dialog entry by position. The list shows
 * DbHelper's rows, so tests check both the row views and the database.
 */
package ua.com.obderex.foldernotebook.recordings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.recordings.activities.MainActivityRecords;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {

    private RecyclerView savedRecordings(MainActivityRecords activity) {
        // The "Saved recordings" tab of the strip.
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        // Idling lets the page switch and the list binding finish before the RecyclerView is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void recordThenStopAddsRowTheListShows() {
        // The permission is granted first so the record button goes ahead instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();

        activity.findViewById(R.id.btnRecord).performClick();
        // Robolectric records started services instead of running them, so the service is built
        // below from the captured intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1, as the system would.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1);

        // A second press of the same button stops recording.
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(RecordingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Destroying the service runs its teardown before the list is read.
        service.destroy();

        RecyclerView list = savedRecordings(activity);
        assertEquals(1, list.getChildCount());
        // The recorded file's name ends in ".m4a".
        assertTrue(nameAt(list, 0).endsWith(".m4a"));
    }

    private String nameAt(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.file_name_text)).getText().toString();
    }

    private void chooseOption(RecyclerView list, int option) {
        // A long press on row 0 opens its options dialog.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        // Idling lets the chosen option's work and the list refresh run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameAndDeleteChangeTheList() {
        // The length is 65000 ms, which the row shows as "01:05", minutes and seconds.
        new DbHelper(RuntimeEnvironment.getApplication()).addRecording("first.mp3", "content://media/external/audio/media/7", 65000);
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();
        RecyclerView list = savedRecordings(activity);
        assertEquals("first.mp3", nameAt(list, 0));
        assertEquals("01:05", ((TextView) list.getChildAt(0).findViewById(R.id.file_length_text)).getText().toString());

        // Option 0 is rename.
        chooseOption(list, 0);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.new_name)).setText("interview");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("interview", nameAt(list, 0));
        // Renaming changes only the shown name; the stored path stays the same content URI.
        assertEquals("content://media/external/audio/media/7", new DbHelper(activity).getItemAt(0).getFilePath());

        // Option 1 deletes, removing both the row view and the database row.
        chooseOption(list, 1);
        assertEquals(0, list.getChildCount());
        assertEquals(0, new DbHelper(activity).getCount());
    }

    @Test
    public void tapPlaysTheRecording() {
        String path = "content://media/external/audio/media/9";
        // ShadowMediaPlayer can only prepare a data source it has media info for, here a 4000 ms
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        new DbHelper(RuntimeEnvironment.getApplication()).addRecording("memo.mp3", path, 4000);
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();
        RecyclerView list = savedRecordings(activity);

        // Tapping a row opens the playback dialog.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog playback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("memo.mp3", ((TextView) playback.findViewById(R.id.file_name_text_view)).getText().toString());
        playback.findViewById(R.id.fab_play).performClick();
        // The seek bar's maximum is the duration in ms, 4000.
        assertEquals(4000, ((android.widget.SeekBar) playback.findViewById(R.id.seekbar)).getMax());
        // Advancing the looper clock by 1000 ms lets the progress updates run; position 1000 ms
        // shows as "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals("00:01", ((TextView) playback.findViewById(R.id.current_progress_text_view)).getText().toString());
    }
}
