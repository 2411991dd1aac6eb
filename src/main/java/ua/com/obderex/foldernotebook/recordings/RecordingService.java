/*
 * Records microphone audio into an AAC file in MPEG-4 form while running as a foreground service,
 * then publishes the file to the media store and adds a row through DbHelper. onStartCommand posts
 * the foreground notification on O and later and then calls startRecording; onDestroy calls
 * stopRecording while a recorder is still live. On Q and later the media store item is inserted as
 * pending at start, written through a file descriptor and marked not pending at stop. Below Q a
 * file under external storage is written by path, and the media row is inserted only at stop.
 */
package ua.com.obderex.foldernotebook.recordings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.recordings.activities.MainActivityRecords;

public class RecordingService extends Service {
    /**
     * Media store columns shared by start and stop. On Q and later they hold the pending insert,
     * and stopRecording then clears them down to IS_PENDING 0 for the update. Below Q they are
     * only gathered at start and inserted whole at stop.
     */
    ContentValues values;
    ContentResolver resolver;
    ParcelFileDescriptor pfd;
    /**
     * Uri of the media store row. It is set by the insert at start on Q and later and by the
     * insert at stop below Q, and it is stored as text in the database row.
     */
    Uri item;
    public static final String CHANNEL_THREE_ID = "com.velbevex.notesapp.coolnote.THREE";
    public static final String CHANNEL_THREE_NAME = "Recording Channel";
    private static final String LOG_TAG = "RecordingService";

    private String mFileName = null;
    private String mFilePath = null;

    private MediaRecorder mRecorder = null;

    private DbHelper mDatabase;

    /**
     * Wall-clock start time, taken right after start(). Stop subtracts it, so a start at 1 000 000
     * ms and a stop at 1 012 500 ms give mElapsedMillis 12 500.
     */
    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;
    private int mElapsedSeconds = 0;
    private OnTimerChangedListener onTimerChangedListener = null;

    private static final SimpleDateFormat mTimerFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

    private SimpleDateFormat mFileFormat;

    private Timer mTimer = null;
    private TimerTask mIncrementTimerTask = null;
    private NotificationManager notifManager;

    /**
     * Output file, used below Q only; on Q and later the recorder writes to the descriptor in pfd
     * instead.
     */
    File file;

    @Override
    public void onCreate() {
        super.onCreate();
        mDatabase = new DbHelper(getApplicationContext());

        values = new ContentValues();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground notification is posted before recording begins, on O and later only; on
        // older versions recording starts without one. The intent is not read, so every start
        // command begins a new recording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyNoti();
        }

        startRecording();

        // START_STICKY lets the system recreate the service after killing it and call this method
        // again with a null intent, which starts another recording.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only a live recorder is stopped and saved. After a failed prepare mRecorder is null, so
        // no row is added here.
        if (mRecorder != null) {
            stopRecording();
        }

        super.onDestroy();
    }

    public void startRecording() {
        // A recorder from an earlier start is released before a new one is made; stopRecording is
        // not called for it.
        if (mRecorder != null) {
            mRecorder.release();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the file is created through the media store under the relative
                // Music path. IS_PENDING 1 keeps it hidden from other apps until stopRecording
                // clears it, and getfileName also sets mFileName here.
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/MyRecipesAudio/");
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, getfileName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
                values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                resolver = getApplicationContext().getContentResolver();
                Uri collection =
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                // insert returns the new row's Uri, and openFileDescriptor in mode "w" gives the
                // descriptor that the recorder writes into.
                item = resolver.insert(collection, values);
                Log.e("Recording", " Uri is " + item.toString());
                pfd = resolver.openFileDescriptor(item, "w", null);
            } else {
                // Below Q the directory is made if needed and the file is written by path. values
                // only gathers the columns for the insert in stopRecording, including DATA with
                // the absolute path.
                File downloadsFolder = new File(Environment
                        .getExternalStorageDirectory()
                        .toString() + File.separator + "Music/MyRecipesAudio/");
                if (!downloadsFolder.exists()) {
                    downloadsFolder.mkdirs(); // have the object build the directory structure, if needed.
                }

                file = new File(downloadsFolder, getfileName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
                values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Audio.AudioColumns.DATA, file.getAbsolutePath());
            }


            mRecorder = new MediaRecorder();
            // If MIC cannot be set, DEFAULT is tried instead; an exception from that second call
            // is not caught by this inner block.
            try {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (Exception e) {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                e.printStackTrace();
            }

            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Calls made out of order throw IllegalStateException.
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mRecorder.setOutputFile(pfd.getFileDescriptor());
            } else {
                mRecorder.setOutputFile(file.getAbsolutePath());
            }

            mRecorder.setAudioChannels(1);

            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken after start(), so setup time is not counted in the stored
            // duration.
            mStartingTimeMillis = System.currentTimeMillis();

        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            // Nothing is recorded, so a later stop stores no row.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    public void setFileNameAndPath() {
        String lang = Locale.getDefault().toString().substring(0, 2);
        if (lang.equals("de") || lang.equals("fr") || lang.equals("nl") || lang.equals("es") || lang.equals("pt") || lang.equals("pl") || lang.equals("it") || lang.equals("ru") || lang.equals("fi") || lang.equals("cs") || lang.equals("hu") || lang.equals("da") || lang.equals("el") || lang.equals("no") || lang.equals("sv") || lang.equals("ro") || lang.equals("dk") || lang.equals("sk") || lang.equals("bg") || lang.equals("sl") || lang.equals("mt") || lang.equals("lv") || lang.equals("hr") || lang.equals("et")) {
            mFileFormat = new SimpleDateFormat("dd-MMMM-yyyy-kk.mm.ss");
        } else {
            mFileFormat = new SimpleDateFormat("yyyy-MMMM-dd-kk.mm.ss");
        }

        File f;
        do {
            mFileName = mFileFormat.format(new Date()) + ".m4a";
            f = new File(mFilePath);
        } while (f.exists() && !f.isDirectory());
    }

    /**
     * Stops and releases the recorder, publishes the file, cancels the tick task and adds the
     * database row. An exception from stop() or from publishing is logged, and the row is still
     * attempted. In that case mElapsedMillis keeps its earlier value, which is 0 for the first
     * recording.
     */
    public void stopRecording() {

        try {
            if (mRecorder != null) {

                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start(). The recorder is released either way, and
                // the catch below handles the exception.
                try {
                    mRecorder.stop();
                    mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
                } finally {
                    mRecorder.release();
                    mRecorder = null;
                }

                // The item is published only now that stop() has finished the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The descriptor is closed before IS_PENDING is cleared. values is emptied
                    // first, so the update changes only that one column.
                    pfd.close();
                    values.clear();
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    resolver.update(item, values, null, null);
                } else {
                    // Below Q the row is inserted now with the columns gathered at start, and item
                    // gets its value only here.
                    item = getApplicationContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    Log.e("Filerename", " Recording Uri is " + item.toString());
                    try {
                        grantUriPermission(getPackageName(), item, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        Log.e("Savefile", " error persistance " + e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "exception", e);
        }

        // The tick task is cancelled and cleared, so no further onTimerChanged calls follow.
        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }

        mRecorder = null;

        try {
            // Stores the name, the item Uri as text and the duration in milliseconds. Any
            // exception here, including one from a null item, is logged.
            mDatabase.addRecording(mFileName, item.toString(), mElapsedMillis);
        } catch (Exception e) {
            Log.e(LOG_TAG, "exception", e);
        }
    }

    /**
     * Counts whole seconds on the Timer's own thread. The first tick comes after 1000 ms and then
     * one every 1000 ms, so the listener sees 1, 2, 3 and so on. A listener that updates views has
     * to move its work to the main thread.
     */
    private void startTimer() {
        mTimer = new Timer();
        mIncrementTimerTask = new TimerTask() {
            @Override
            public void run() {
                mElapsedSeconds++;
                if (onTimerChangedListener != null)
                    onTimerChangedListener.onTimerChanged(mElapsedSeconds);
            }
        };
        mTimer.scheduleAtFixedRate(mIncrementTimerTask, 1000, 1000);
    }

    /**
     * Builds a high-importance notification whose text is mElapsedSeconds formatted as mm:ss from
     * milliseconds, so 75 seconds is passed as 75000. It registers the same channel id as
     * startMyNoti. Creating a channel whose id already exists does not change that channel's
     * importance, so the first registration sets it.
     */
    private Notification createNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_THREE_ID, CHANNEL_THREE_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_THREE_ID)
                .setSmallIcon(R.drawable.ic_mic_white_36dp)
                .setContentTitle(getString(R.string.notification_recording))
                .setContentText(mTimerFormat.format(mElapsedSeconds * 1000))
                .setOngoing(true);

        mBuilder.setContentIntent(PendingIntent.getActivities(getApplicationContext(), 0,
                new Intent[]{new Intent(getApplicationContext(), MainActivityRecords.class)}, PendingIntent.FLAG_IMMUTABLE));

        return mBuilder.build();
    }

    /**
     * Registers the low-importance channel and makes the service foreground with an ongoing
     * notification; tapping it opens MainActivityRecords. Both startForeground branches pass the
     * same notification id.
     */
    private void startMyNoti() {

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivityRecords.class), PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_THREE_ID, CHANNEL_THREE_NAME, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

        }
        Notification status = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_THREE_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logosmall)
                .setContentTitle(getString(R.string.app_name))
                .setTicker(getString(R.string.app_name))
                .setContentIntent(contentIntent)
                .setContentText(getString(R.string.recording_service_running))
                .setAutoCancel(false)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOnlyAlertOnce(true)
                .build();

        // Android 14+ requires the foreground service type to be declared
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1571, status);
        } else {
            startForeground(1571, status, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        }


    }

    public interface OnTimerChangedListener {
        void onTimerChanged(int seconds);
    }

    /**
     * Builds the display name and also sets mFileName, which stopRecording later stores. Listed
     * locales get a day-first name and all others a year-first name. MMMM writes the full month
     * name in the default locale, and kk is a 1–24 hour, so midnight appears as 24. A time of
     * 14:07:09 ends the name in "14.07.09.m4a". Two recordings in the same second get the same
     * name.
     */
    public String getfileName() {
        // The language is the first two characters of the default locale's string form; for
        // example, "fr_FR" gives "fr".
        String lang = Locale.getDefault().toString().substring(0, 2);
        if (lang.equals("de") || lang.equals("fr") || lang.equals("nl") || lang.equals("es")
                || lang.equals("pt") || lang.equals("pl") || lang.equals("it") || lang.equals("ru")
                || lang.equals("fi") || lang.equals("cs") || lang.equals("hu") || lang.equals("da")
                || lang.equals("el") || lang.equals("no") || lang.equals("sv") || lang.equals("ro")
                || lang.equals("dk") || lang.equals("sk") || lang.equals("bg") || lang.equals("pl")
                || lang.equals("sl") || lang.equals("mt") || lang.equals("lv") || lang.equals("hr") || lang.equals("et")) {
            mFileFormat = new SimpleDateFormat("dd-MMMM-yyyy-kk.mm.ss");
        } else {
            mFileFormat = new SimpleDateFormat("yyyy-MMMM-dd-kk.mm.ss");
        }
        return mFileName = mFileFormat.format(new Date()) + ".m4a";
    }

}
