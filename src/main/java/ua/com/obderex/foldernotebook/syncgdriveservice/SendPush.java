/*
 * Posts a backup-result notification. sendPushmessage reads the saved ringtone from Prefs and, on
 * Android O and later, registers a high-importance channel with that sound. It then builds a
 * success or failure notification into the shared notification field and posts it under the given
 * id. The two build methods only fill that field and never post anything, so the field carries the
 * result from them to the notify call. Both notifications open MainActivity when tapped and cancel
 * themselves on tap.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Prefs;

public class SendPush {
    private static final String ONGOING_CHANNEL_NAME = "Ongoing FoldernotesBackup";
    private Context mContext;
    private static final String ONGOING_CHANNEL_ID = "OngoingBackupForegroundServiceChannel";
    public static final int ONGOING_NOTIFICATION_ID = 2501;
    public static final String ACTION_ONGOING = "ua.com.obderex.foldernotebook.ACTION_ONGOING";
    private static final String FINISHED_CHANNEL_ID = "FinishedBackupForegroundServiceChannel";
    public static final String ACTION_FINISHED_CHANNEL_ID = "foldernotebookpushservice.ID";
    public static final String FINISHED_CHANNEL_NAME = "Foldernotes Infochannel";
    public static final int FINISHED_NOTIFICATION_ID = 2502;
    private Prefs prefs;

    /**
     * Set by either build method and read by the notify call in sendPushmessage; it is null until
     * a build method has run and otherwise keeps the last notification built on this instance.
     */
    Notification notification = null;


    /**
     * Prefs is created once from the same context and supplies the ringtone URI for every push.
     */
    public SendPush(Context context) {
        this.mContext = context;
        prefs = new Prefs(context);
    }

    //  ------------------ Build success Notification -------------------
    public void buildOnSuccessNotification(String title, String message, Uri soundFile) {


        Intent resultIntent = new Intent(mContext, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes both build methods share one PendingIntent
        // slot for MainActivity; an explicit mutability flag such as FLAG_IMMUTABLE is required
        // from Android 12 on.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Posts to the channel id ACTION_FINISHED_CHANNEL_ID; on Android O and later the sound and
        // importance in effect come from the channel with that id, while setSound and setPriority
        // only take effect on older versions.
        notification = new NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
                .setSmallIcon(R.drawable.done)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setSound(soundFile)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.notificationlarge))
                .build();
    }

    //  ------------------ Build failed Notification -------------------
    public void buildFailedNotification(String title, String message, Uri soundFile) {

        Intent resultIntent = new Intent(mContext, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Same layout as the success notification but with the error icon, high priority and a
        // title read from the backuperror string resource.
        notification = new NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
                .setSmallIcon(R.drawable.error)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(mContext.getResources().getString(R.string.backuperror))
                .setSound(soundFile)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.notificationlarge))
                .build();

        Log.e("Carlogbook", " backup notification failed called ");
    }


    //-------------- Notification Section --------------------------
    public void sendPushmessage(String channelId, String channelName, boolean success, int NotificationId, String title, String message) {
        NotificationManager notificationManager = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The saved ringtone string is parsed as-is, and the same Uri is handed both to the
        // channel and to the notification itself.
        Uri soundUriChannel = Uri.parse(prefs.getSavedRingtone());
        try {
            Log.e("Reminder", " Ringtone uri is " + soundUriChannel.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Channels exist only from API 26; re-creating an existing channel id keeps the sound and
        // importance it was first created with, so a later ringtone change does not reach an
        // already registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);


            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUriChannel, audioAttributes);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        // An exception while building is printed and swallowed, and the finally block still posts
        // whatever notification the field currently holds.
        try {
            if (success) {
                buildOnSuccessNotification(title, message, soundUriChannel);

            } else {
                buildFailedNotification(title, message, soundUriChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posting again with the same NotificationId replaces the earlier notification with
            // that id instead of adding a new one.
            notificationManager.notify(NotificationId, notification);
            Log.e("Carlogbook", " buildfailednoti2 called ");
        }

    }


}
