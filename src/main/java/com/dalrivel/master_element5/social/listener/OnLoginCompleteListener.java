/*
 * Callback for a successful social network login, identified by network id.
 */
package com.dalrivel.master_element5.social.listener;

public interface OnLoginCompleteListener extends SocialNetworkListener {

    void onLoginSuccess(int networkId);

}
