/*
 * Receives click callbacks from Firebase In-App Messaging and writes one info log line per click,
 * with the campaign name and the action URL; it changes no state.
 */
package com.dalrivel.master_element5.fcm;

import android.util.Log;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

/**
 * Logs clicks on in-app messages; following the action's link is left to the messaging library.
 */
public class AppFirebaseInAppMessagingListener implements FirebaseInAppMessagingClickListener {

    private static final String TAG = "TAG_FCM";

    @Override
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        // A message without campaign metadata logs an empty campaign name instead of failing on
        // null; a null action URL prints as null.
        String campaign = inAppMessage.getCampaignMetadata() == null ? ""
                : inAppMessage.getCampaignMetadata().getCampaignName();
        Log.i(TAG, "In-app message clicked: " + campaign + " url: " + action.getActionUrl());
    }
}
