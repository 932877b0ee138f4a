/*
 * Lazily builds one SocialNetwork per id for the activity and caches it in a map, so later
 * getSocialNetwork calls with that id return the same object. A new network gets onCreate(null)
 * once, before it is cached. onActivityResult then passes each activity result to every network
 * built so far. A network that was never requested receives no results.
 */
package com.dalrivel.master_element5.manager;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.di.PerActivity;
import com.dalrivel.master_element5.social.SocialNetwork;
import com.dalrivel.master_element5.social.SocialNetworkException;
import com.dalrivel.master_element5.social.impl.FacebookSocialNetwork;
import com.dalrivel.master_element5.social.impl.GoogleSocialNetwork;
import com.dalrivel.master_element5.social.impl.OkSocialNetwork;
import com.facebook.FacebookSdk;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Creates the sign-in networks of the activity, each on its first use (the SDKs start only when
 * the user picks one), keeps them, and hands them the activity results.
 */
@PerActivity
public class SocialNetworkManager {

    private final AppCompatActivity mActivity;
    /**
     * LinkedHashMap keeps creation order, so results reach the networks in the order they were
     * first requested.
     */
    private final Map<Integer, SocialNetwork> mSocialNetworks = new LinkedHashMap<>();

    @Inject
    public SocialNetworkManager(AppCompatActivity activity) {
        mActivity = activity;
    }

    public SocialNetwork getSocialNetwork(int id) {
        SocialNetwork socialNetwork = mSocialNetworks.get(id);
        // Example: the first call with FacebookSocialNetwork.ID misses the map, builds the
        // network, runs onCreate and caches it. A second call returns that same instance and skips
        // onCreate.
        if (socialNetwork == null) {
            switch (id) {
                case FacebookSocialNetwork.ID:
                    // Skipped when the SDK is already initialized. The app id must be set before
                    // sdkInitialize, which gets the application context rather than the activity.
                    if (!FacebookSdk.isInitialized()) {
                        FacebookSdk.setApplicationId(mActivity.getString(R.string.facebook_app_id));
                        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
                    }
                    socialNetwork = new FacebookSocialNetwork(mActivity);
                    break;
                case OkSocialNetwork.ID:
                    socialNetwork = new OkSocialNetwork(mActivity);
                    break;
                case GoogleSocialNetwork.ID:
                    socialNetwork = new GoogleSocialNetwork(mActivity);
                    break;
                default:
                    // SocialNetworkException must be unchecked, because the method declares no
                    // throws. Nothing is cached for an unknown id, so repeating the call throws
                    // again.
                    throw new SocialNetworkException("No social network with id " + id);
            }
            socialNetwork.onCreate(null);
            mSocialNetworks.put(id, socialNetwork);
        }
        return socialNetwork;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SocialNetwork socialNetwork : mSocialNetworks.values()) {
            // Every created network receives every result, whatever the request code.
            socialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }
}
