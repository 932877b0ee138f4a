/*
 * Callback that delivers the requested SocialPerson for a network id on success.
 */
package com.dalrivel.master_element5.social.listener;

import com.dalrivel.master_element5.social.SocialPerson;

public interface OnRequestSocialPersonCompleteListener extends SocialNetworkListener {

    void onRequestSocialPersonSuccess(int networkId, SocialPerson socialPerson);

}
