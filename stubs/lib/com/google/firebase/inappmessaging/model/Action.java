// Small stand-in for the unserved library firebase-inappmessaging: the action of a clicked message.
package com.google.firebase.inappmessaging.model;

public class Action {

    private final String mActionUrl;

    public Action(String actionUrl) {
        mActionUrl = actionUrl;
    }

    /** The link the message's button or image leads to; may be null. */
    public String getActionUrl() {
        return mActionUrl;
    }
}
