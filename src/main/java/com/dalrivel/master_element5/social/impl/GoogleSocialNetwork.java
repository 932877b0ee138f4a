/*
 * Google member of the SocialNetwork family under ID 3: it reports no connection, hands out an
 * empty access token, and fails every login at once through the listener.
 */
package com.dalrivel.master_element5.social.impl;

import android.app.Activity;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.social.AccessToken;
import com.dalrivel.master_element5.social.SocialNetwork;
import com.dalrivel.master_element5.social.listener.OnLoginCompleteListener;

/**
 * Plain stand-in for Google sign-in (no sign-in library is served here): a login request is
 * answered at once with an error, so the login screen says that the network is not available.
 */
public class GoogleSocialNetwork extends SocialNetwork {
    public static final int ID = 3;

    public GoogleSocialNetwork(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public AccessToken getAccessToken() {
        return new AccessToken("", null);
    }

    @Override
    public void requestLogin(OnLoginCompleteListener listener) {
        // After the base call the REQUEST_LOGIN entry is dropped from mLocalListeners, so the
        // listener hears only the direct onError below.
        super.requestLogin(listener);
        mLocalListeners.remove(REQUEST_LOGIN);
        // onError runs synchronously, before requestLogin returns to its caller.
        listener.onError(getID(), REQUEST_LOGIN, mActivity.getString(R.string.google_sign_in_unavailable), null);
    }

    @Override
    public void logout() {
    }

    @Override
    public int getID() {
        return ID;
    }
}
