package com.dalrivel.master_element5.receiver;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.notification.NotificationApp;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversalFCM extends BroadcastReceiver {
    public static final String ACTION_APP_OPEN_NOTIFICATION = "open_notification";
    public static final String ACTION_APP_OPEN_RATE_MASTER_NOTIFICATION = "open_request_feedback_notification";
    public static final String EXTRA_NOTIFICATION_ACTION = "gcm.notification.click_action";
    public static final String EXTRA_NOTIFICATION_ID = "com.dalrivel.master_element" + "EXTRA_NOTIFICATION_ID";

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static AudioManager mAudioManager;
    private static MediaPlayer mMediaPlayer;
    private static PowerManager powerManager;
    private static Vibrator vibrator;
    private static PowerManager.WakeLock wakeLock;
    private String TAG = "TAG_FCM_GCM";

    /**
     * Set only when the push carries the click-action extra. notificationSale then opens
     * HomeActivity with this value instead of any link.
     */
    private String action = "";
    private boolean isAction = false;

    private String body = "";
    private String link_special = "";
    private String titleLink = "";
    private int version_app = 0;
    /**
     * Stays 0 when absent. It is parsed with Integer.parseInt, so only int-range values fit even
     * though the field is long.
     */
    private long notification_id = 0;
    private Context context;
    private Bitmap mExpertBitmap;
    private boolean sipLogin = false;
    private void parseAction() {
        action.equalsIgnoreCase(ACTION_APP_OPEN_NOTIFICATION);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String currentAction = intent.getAction();

        Log.i(TAG, "From action: " + currentAction);

        switch (currentAction) {
            case ACTION_REGISTRATION: {
                break;
            }
            case ACTION_RECEIVE: {
                parseReceiver(intent);
                break;
            }
        }
        abortBroadcast();
        toDoNext();
    }

    private void parseReceiver(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().keySet() != null) {
            // Keys are matched ignoring case, so keys that differ only in case both match and the
            // one iterated last wins.
            for (String key : intent.getExtras().keySet()) {
                Log.d(TAG, "{UniversalFCM}->onReceive: key->" + key + ", value->" + intent.getExtras().get(key));
                if(key.equalsIgnoreCase("body")) {
                    body = (String) intent.getExtras().get(key);
                }
                if(key.equalsIgnoreCase("link_special")) {
                    link_special = (String) intent.getExtras().get(key);
                }
                if(key.equalsIgnoreCase("titleLink")) {
                    titleLink = (String) intent.getExtras().get(key);
                }
                if(key.equalsIgnoreCase("version_app")) {
                    // The value must be numeric text; anything else, such as an empty string,
                    // throws NumberFormatException.
                    version_app = Integer.parseInt((String) intent.getExtras().get(key));
                }
                if(key.equalsIgnoreCase("notification_id")) {
                    notification_id = Integer.parseInt((String) intent.getExtras().get(key));
                }
                if(key.equalsIgnoreCase("sipLogin")) {
                    // parseBoolean gives true only for "true" in any letter case; any other text,
                    // including null, gives false.
                    sipLogin = Boolean.parseBoolean((String) intent.getExtras().get(key));
                }
                if(key.equalsIgnoreCase(EXTRA_NOTIFICATION_ACTION)) {
                    isAction = true;
                    action = (String) intent.getExtras().get(key);
                }
            }
        }
    }

    /**
     * The checks run in order and stop at the first that applies. Example: version_app 5 with
     * stored version 7 skips the update notice. With no link, the body branch also rejects it
     * because it needs version_app <= 0, so nothing is shown.
     */
    private void toDoNext() {
        giveUpWindow();
        mExpertBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Log.i(TAG, "sipLogin = sipLogin: " + sipLogin);
        if (sipLogin) {
            Log.i(TAG, "makeLoginSip: ");
            makeLoginSip();
            return;
        }
        if (version_app > 0) {
            int versionApp = SettingsApp.getInstance().getVersionApp();
            Log.i(TAG, "Version = version_app: " + version_app);
            Log.i(TAG, "Version = info.versionCode: " + versionApp);
            // Only a pushed version strictly above the stored one gives the update notice; an
            // equal or lower one falls through.
            if (version_app > versionApp) {
                needShowUpdateNotification();
                return;
            }
        }
        // The literal text "null" counts as absent. The link's title, or the link itself when the
        // push has no title, becomes the notification text.
        if (link_special != null && !link_special.isEmpty() && !link_special.equalsIgnoreCase("null")) {
            body = titleLink.isEmpty() ? link_special : titleLink;
            notificationSale();
            return;
        }
        Log.i(TAG, "body: " + body);
        // A plain-text body passes the getNewMessage check, because that method returns true when
        // the body is not JSON.
        if (body != null && !body.equalsIgnoreCase("null") && !body.isEmpty() && getNewMessage() && version_app <= 0) {
            Log.i(TAG, "Version = version_app FIR: " + version_app);
            notificationSale();
        }
    }

    private void makeLoginSip() {
        Intent intentLogin = new Intent("INTENT_FILTER_SIP_LOGIN");
        // setPackage limits delivery of the login flag to receivers inside this app.
        intentLogin.setPackage(context.getPackageName());
        intentLogin.putExtra("sipLogin", sipLogin);
        context.sendOrderedBroadcast(intentLogin, null);
    }

    // Returns false when a new chat message was broadcast and the body was rewritten for the notification
    private boolean getNewMessage() {
        String title;
        String message;
        int message_count;
        boolean new_message;
        // A body that is not JSON, or that lacks any of the four keys, raises JSONException, which
        // is caught below. Example: the body "Hello" fails to parse, the method returns true, and
        // the text is shown unchanged.
        try {
            JSONObject jObj = new JSONObject(body);
            new_message = jObj.getBoolean("new_message");
            title = jObj.getString("title");
            message = jObj.getString("message");
            message_count = jObj.getInt("messages_count");
            Log.i(TAG, "title: " + title + " message: " + message + " message_count: " + message_count);

            Intent mIntent = new Intent("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
            mIntent.setPackage(context.getPackageName());
            mIntent.putExtra("notification_title", title);
            mIntent.putExtra("notification_message", message);
            mIntent.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);

            Intent mIntent2 = new Intent("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION");
            mIntent2.setPackage(context.getPackageName());
            mIntent2.putExtra("notification_title", title);
            mIntent2.putExtra("notification_message", message);
            mIntent2.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);

            // Both intents carry the same title and message and are sent one after the other. When
            // new_message is false, nothing is sent and true is returned.
            if (new_message) {
                context.sendOrderedBroadcast(mIntent, null);
                context.sendOrderedBroadcast(mIntent2, null);
                body = title + "\n" + message;
                Log.i(TAG, "BROADCAST SEND: " + mIntent.getAction());
                Log.i(TAG, "BROADCAST SEND: " + mIntent2.getAction());
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    // Wakes the screen briefly when a push arrives
    public static void giveUpWindow() {
        Context context = Element5Application.getContext();
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Uses the application context, so it does not need the receiver's context. The dim lock
        // times out after 1000 ms, and ON_AFTER_RELEASE keeps the screen lit briefly after it
        // ends.
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "bbbb");
        wakeLock.acquire(1000);
        final PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        final PowerManager.WakeLock  screenOn = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "example");

        screenOn.acquire();

        // A Handler built without arguments posts to the calling thread's looper, so the bright
        // lock is released 500 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (screenOn != null) {
                    if (screenOn.isHeld()) {
                        screenOn.release();
                    }
                }
            }
        }, 500);
    }

    /**
     * The notification opens the app's store page, with HomeActivity's parent activities placed
     * beneath it in the back stack.
     */
    private void needShowUpdateNotification() {

        String messTitle = context.getResources().getString(R.string.new_message);
        String messBody = context.getResources().getString(R.string.make_update_app);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeActivity.class);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalrivel.master_element5"));
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalrivel.master_element5"));
        }
        stackBuilder.addNextIntent(intent);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is available only from Android M, so older versions use
        // FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationApp.showNotification(context, true, messTitle, messBody, pendingIntent);
    }

    /**
     * Picks the click target: HomeActivity by default, the link when one is present, and
     * HomeActivity with action extras when an action was pushed. The action case overrides the
     * link.
     */
    protected void notificationSale() {
        String messTitle = context.getResources().getString(R.string.app_name);
        String messBody = body;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeActivity.class);
        // A plain push opens the app.
        Intent intent = new Intent(context, HomeActivity.class);
        if (link_special != null && !link_special.isEmpty() && !link_special.equalsIgnoreCase("null")) {
            if(!link_special.startsWith("http")) {
                link_special = "https://" + link_special;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_special));
        }
        if(isAction) {
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra(EXTRA_NOTIFICATION_ACTION, action);
            intent.putExtra(EXTRA_NOTIFICATION_ID, notification_id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            // With an action, the body is read as JSON with a title and a message. If parsing
            // fails partway, values read before the failure keep their new text and the rest stay
            // as the app name and the raw body.
            try {
                JSONObject jObj = new JSONObject(body);
                messTitle = jObj.getString("title");
                messBody = jObj.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stackBuilder.addNextIntent(intent);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationApp.showNotification(context, true, messTitle, messBody, pendingIntent);
    }
}
