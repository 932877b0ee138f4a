// Small stand-in for the unserved library firebase-inappmessaging: a plain stand-in that records listeners and never shows a message.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging sInstance;

    private final List<FirebaseInAppMessagingClickListener> mClickListeners = new ArrayList<>();
    private boolean mAutomaticDataCollectionEnabled;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (sInstance == null) {
            // Made here without a FirebaseApp; the library gets it from the default app, which
            // must be initialised.
            sInstance = new FirebaseInAppMessaging();
        }
        return sInstance;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener clickListener) {
        mClickListeners.add(clickListener);
    }

    public void removeClickListener(FirebaseInAppMessagingClickListener clickListener) {
        mClickListeners.remove(clickListener);
    }

    public void setAutomaticDataCollectionEnabled(boolean isAutomaticCollectionEnabled) {
        mAutomaticDataCollectionEnabled = isAutomaticCollectionEnabled;
    }
}
