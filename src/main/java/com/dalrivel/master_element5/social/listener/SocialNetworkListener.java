/*
 * Shared error callback that every social network listener inherits.
 */
package com.dalrivel.master_element5.social.listener;

public interface SocialNetworkListener {

    void onError(int networkId, String requestID, String errorMessage, Object data);

}
