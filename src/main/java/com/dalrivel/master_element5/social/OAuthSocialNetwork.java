/*
 * Groups OAuth networks; it only passes the activity up to SocialNetwork.
 */
package com.dalrivel.master_element5.social;

import android.app.Activity;

/**
 * A network whose login is an OAuth authorization in the provider's own activity.
 */
public abstract class OAuthSocialNetwork extends SocialNetwork {

    public OAuthSocialNetwork(Activity activity) {
        super(activity);
    }
}
