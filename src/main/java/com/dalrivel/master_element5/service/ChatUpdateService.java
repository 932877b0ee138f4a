/*
 * Carries chat updates from server replies to the UI and to system notifications.
 * processReceivedMessage changes each received message's time from seconds to milliseconds, posts
 * it on the injected Otto bus and sends an ordered in-app broadcast. The service's own receiver
 * for that action then shows a notification that opens HomeActivity, unless the intent asks it not
 * to. Error code 21 or 31 in a reply posts a dialog-closed event. onCreate injects the bus,
 * registers with it and registers both receivers, and onDestroy undoes all three, so all three
 * registrations last as long as the service.
 */
package com.dalrivel.master_element5.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.DialogEvents;
import com.dalrivel.master_element5.model.api.GetAnswerResponse;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.notification.NotificationApp;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class ChatUpdateService extends Service {

    public static final String EXTRA_IS_CHECK_NEW_MESSAGE = "EXTRA_IS_CHECK_NEW_MESSAGE";
    public static final String EXTRA_NOTIFICATION_DIALOG_ID = "notification_dialog_id";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_MESSAGE = "notification_message";
    public static final String EXTRA_NOTIFICATION_NOT_SHOW_NOTIFICATION = "notification_show_notification";

    public static int IS_VIDEO = 0;
    @Inject
    Bus mBus;

    @Inject
    ApiManager mApiManager;

    private BroadcastReceiver mNotificationReceiver;
    private BroadcastReceiver mNotificationSecondReceiver;



    /**
     * Returning null refuses binding, so the service runs only when it is started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Injection has to come before mBus.register below, because mBus is set only by the
        // application component.
        try {
            ((Element5Application) (getApplication())).getApplicationComponent().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBus.register(this);
        // Shows one notification for each broadcast of the first action that reaches it. A sender
        // can set EXTRA_NOTIFICATION_NOT_SHOW_NOTIFICATION to true to suppress it, and a missing
        // flag reads as false, so notifications show by default.
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("TAG_FCM", "BroadcastReceiver:  read _1");
                boolean noShow = intent.getBooleanExtra(ChatUpdateService.EXTRA_NOTIFICATION_NOT_SHOW_NOTIFICATION, false);
                Log.i("TAG_FCM", "noShow:  " + noShow);

                if (!noShow) {
                    String title = intent.getStringExtra(ChatUpdateService.EXTRA_NOTIFICATION_TITLE);
                    String message = intent.getStringExtra(ChatUpdateService.EXTRA_NOTIFICATION_MESSAGE);
                    String dialogId = intent.getStringExtra(ChatUpdateService.EXTRA_NOTIFICATION_DIALOG_ID);
                    buildNotification(title, message, dialogId);
                }
            }
        };
        mNotificationSecondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("TAG_FCM", "BroadcastReceiver:  read _2");
            }
        };
        // Both filters match their action exactly, and sendNotificationBroadcast sends the first
        // action, so the two strings must stay identical.
        IntentFilter inf = new IntentFilter("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        registerAppReceiver(mNotificationReceiver, inf);
        IntentFilter inf2 = new IntentFilter("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION");
        registerAppReceiver(mNotificationSecondReceiver, inf2);

        Log.i("TAG_FCM", "BroadcastReceiver: onCreate" );
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // With RECEIVER_NOT_EXPORTED other apps cannot deliver to these receivers; below Android 13
        // ContextCompat gets the same by requiring the app's own signature permission.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Each call here pairs with a registration in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        mBus.unregister(this);
        unregisterReceiver(mNotificationReceiver);
        unregisterReceiver(mNotificationSecondReceiver);
        Log.i("TAG_FCM", "BroadcastReceiver: onDestroy" );
        super.onDestroy();
    }

    /**
     * Each message yields one bus event and one notification broadcast titled with the new-message
     * string, so a reply with three messages sends three broadcasts.
     */
    private void addMessage(Message message, String ccId) {
        mBus.post(new DialogEvents.DialogNewMessageEvents(message, ccId));
        sendNotificationBroadcast(getString(R.string.new_message_from_expert), message.getMessage());

    }

    private void processReceivedMessage(GetAnswerResponse body) {
        Log.i("TAG_FCM", " processReceivedMessage " + body.getLastTimestamp() + "__");

        // A null list goes straight to error handling, and every message in this reply is tagged
        // with the same ccId.
        List<Message> messageList = body.getMessages();
        if (messageList != null) {
            String ccId = body.getCcId();
            for (Message message : messageList) {
                // server time is in seconds
                message.setTime(message.getTime() * 1000L);
                addMessage(message, ccId);
            }
        }
        // getErrors() must not return null here. Only the first error is checked: code 21 or 31
        // closes the chat, and any other code is only logged.
        if (body.getErrors().size() > 0) {
            Log.d("Log_ Service chatClose ", body.getErrors().get(0).getCode() + "");

            Log.d("TAG_FCM", "Log_ Service chatClose " + body.getErrors().get(0).getCode());

            int errorCode = body.getErrors().get(0).getCode();
            if (errorCode == 21 || errorCode == 31) {
                chatCloseByExpert();
                Log.e("ERROR CHAT", body.getErrors().get(0).getMessage());
                Log.e("TAG_FCM", "ERROR CHAT " + body.getErrors().get(0).getMessage());

            }

        } else {
            Log.d("TAG_FCM", "requestNewMessages(Constants.MINIMUM_REQUEST_TIME); 2000");


        }

    }

    private void sendNotificationBroadcast(String title, String message) {
        Intent intent = new Intent("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        // setPackage limits delivery to this app's receivers. With sendOrderedBroadcast, receivers
        // run one at a time by priority, so a higher-priority receiver can abort the broadcast
        // before the notification receiver sees it.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_NOTIFICATION_MESSAGE, message);
        sendOrderedBroadcast(intent, null);
    }

    private void buildNotification(String title, String message, String dialogId) {
        Log.i("TAG_FCM", "title:  " + title + " message:  " + message + " dialogId:  " + dialogId);
        Intent in = new Intent(this, HomeActivity.class);
        in.putExtra("key_chat", dialogId);
        // NEW_TASK is required to start an activity from a service context. Combined with
        // MULTIPLE_TASK, each launch starts a new task instead of reusing an existing one.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Request code 100 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the newest key_chat extra replaces the older ones for all of them.
        // FLAG_IMMUTABLE is added only from API 23, where the flag exists.
        NotificationApp.showNotification(this, true, title, message,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.getActivity(this, 100, in,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                        : PendingIntent.getActivity(this, 100, in,
                        PendingIntent.FLAG_UPDATE_CURRENT));

    }




    /**
     * Informs bus subscribers that the chat was closed. It changes no service state and does not
     * stop the service.
     */
    public void chatCloseByExpert() {
        long ts = System.currentTimeMillis();
        mBus.post(new DialogEvents.DialogClosedEvents());
    }
}
