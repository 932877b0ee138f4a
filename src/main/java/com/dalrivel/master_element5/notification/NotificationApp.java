/*
 * Posts one app notification at a time, then plays its own vibration and, if asked, the default
 * notification sound. showNotification copies its arguments into static fields, and
 * showNotificationApp, playVibro and playSound read them later, so each call overwrites the
 * previous call's values. The notification is made silent on both the builder and its channel. The
 * only alert the user notices is the vibration and sound this class plays after posting.
 */
package com.dalrivel.master_element5.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalrivel.master_element5.R;

public class NotificationApp {


    /**
     * Every notification posted here uses this one id, so a new one replaces any notification
     * still shown under it.
     */
    public static final int taskId = 1;

    private static String CANAL_ID = "New tasks";

    private static String title;
    private static String message;

    private static boolean playSound;

    private static AudioManager mAudioManager;
    private static MediaPlayer mMediaPlayer;
    private static Vibrator vibrator;

    private static String TAG = "TAG_FCM_GCM";
    private static PendingIntent pendingIntent;
    private static Context context;

    public static void showNotification(Context context, boolean playSound, String title, String message, PendingIntent pendingIntent) {
        NotificationApp.context = context;
        NotificationApp.playSound = playSound;
        NotificationApp.title = title;
        NotificationApp.message = message;
        NotificationApp.pendingIntent = pendingIntent;
        Log.i(TAG, "title: " + title);
        Log.i(TAG, "message: " + message);
        showNotificationApp();
    }

    private static void playVibroAndSound() {
        playVibro();
        if (!playSound) {
            return;
        }
        playSound();
    }

    private static void playSound() {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The sound is played on the alarm stream at the current notification volume; the alarm
        // volume is set back when the sound has played or could not be played
        final int originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        final int alarmVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // Example: with notification volume 3 and alarm volume 6, the alarm stream is set to 3 for
        // playback and put back to 6 afterwards.
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        try {
            mMediaPlayer.setDataSource(context, getUrlSound());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // prepare runs even if setDataSource failed. If prepare fails, the player is released and
        // nulled and the alarm volume is restored, so start below is skipped.
        try {
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolume, 0);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The completion listener restores the alarm volume captured before playback and frees
            // the player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolume, 0);
                    mp.release();
                }
            });
        }
    }

    private static Uri getUrlSound() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void playVibro() {
        // Any vibration still running from an earlier call is cancelled first. Nothing happens
        // until showNotification has stored a context.
        stopVibro();
        if (context == null) {
            return;
        }
        Object objectVibrator = context.getSystemService(Context.VIBRATOR_SERVICE);
        if (objectVibrator == null) {
            return;
        }
        vibrator = (Vibrator) objectVibrator;
        // Pattern: no delay, 100 ms on, 500 ms off, 250 ms on, played once because the repeat
        // index is -1.
        vibrator.vibrate(new long[]{0, 100, 500, 250}, -1);
    }

    private static void stopVibro() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private static void showNotificationApp() {
        // An empty title falls back to the app name; the message is used as given.
        if(title.isEmpty()) {
            title = context.getString(R.string.app_name);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL_ID)
                .setSmallIcon(R.mipmap.ic_launcher).setNotificationSilent()
                .setContentTitle(title)
                .setContentText(message)
                .setContentInfo(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setOngoing(false)
                .setShowWhen(true)
                .setSound(null)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(pendingIntent);
        // Every notification this app has posted is cleared before the new one goes up, and the
        // returned manager is reused for posting.
        NotificationManager manager = cancelAllNotifications(context);
        // Channels exist only from Android O. There the channel has low importance and no sound,
        // so the channel itself makes no noise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CANAL_ID, context.getString(R.string.canal_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setVibrationPattern(new long[]{0L});
            channel.enableVibration(true);
            channel.setSound(null, null);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
            builder.setChannelId(CANAL_ID);
        }
        manager.notify(taskId, builder.build());
        // Vibration and sound start only after notify has been called.
        playVibroAndSound();
    }

    public static NotificationManager cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        return notificationManager;
    }

}
