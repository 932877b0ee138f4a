/*
 * Base for sign-in networks. It keeps the host activity and a map of pending listeners keyed by
 * request constants, while subclasses supply connection state, the token, logout and an id. The
 * request methods here only record the listener, and the work itself belongs to subclasses. The
 * activity is held for the whole life of the network object.
 */
package com.dalrivel.master_element5.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrivel.master_element5.social.listener.OnLoginCompleteListener;
import com.dalrivel.master_element5.social.listener.OnPostingCompleteListener;
import com.dalrivel.master_element5.social.listener.OnRequestSocialPersonCompleteListener;
import com.dalrivel.master_element5.social.listener.SocialNetworkListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One sign-in network. A request stores its listener in mLocalListeners under the request's key;
 * the network answers it later (after its login activity returns) and removes it.
 */
public abstract class SocialNetwork {

    /**
     * These strings are map keys, one per kind of request, so at most one listener of each kind is
     * stored at a time.
     */
    public static final String REQUEST_LOGIN = "SocialNetwork.REQUEST_LOGIN";
    public static final String REQUEST_GET_CURRENT_PERSON = "SocialNetwork.REQUEST_GET_CURRENT_PERSON";
    public static final String REQUEST_GET_PERSON = "SocialNetwork.REQUEST_GET_PERSON";
    public static final String REQUEST_POST_MESSAGE = "SocialNetwork.REQUEST_POST_MESSAGE";
    public static final String REQUEST_POST_PHOTO = "SocialNetwork.REQUEST_POST_PHOTO";

    protected Activity mActivity;
    /**
     * HashMap.put replaces the old entry, so a second request of the same kind made before the
     * first is answered drops the first listener from the map.
     */
    protected Map<String, SocialNetworkListener> mLocalListeners = new HashMap<>();

    public SocialNetwork(Activity activity) {
        mActivity = activity;
    }

    /**
     * These hooks are empty here. A network that must restore state or read its login activity's
     * result overrides them, and the host must forward its own callbacks for them to run.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract boolean isConnected();

    public abstract AccessToken getAccessToken();

    public abstract void logout();

    public abstract int getID();

    public void requestLogin(OnLoginCompleteListener listener) {
        mLocalListeners.put(REQUEST_LOGIN, listener);
    }

    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        mLocalListeners.put(REQUEST_GET_CURRENT_PERSON, listener);
    }

    public void requestSocialPerson(String socialPersonID, OnRequestSocialPersonCompleteListener listener) {
        mLocalListeners.put(REQUEST_GET_PERSON, listener);
    }

    public void requestPostMessage(String status, OnPostingCompleteListener listener) {
        mLocalListeners.put(REQUEST_POST_MESSAGE, listener);
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        mLocalListeners.put(REQUEST_POST_PHOTO, listener);
    }
}
