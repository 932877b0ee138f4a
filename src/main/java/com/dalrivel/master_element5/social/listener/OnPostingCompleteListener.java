/*
 * Callback for a successful post to the social network with this id.
 */
package com.dalrivel.master_element5.social.listener;

public interface OnPostingCompleteListener extends SocialNetworkListener {

    void onPostSuccessfully(int networkId);
}
