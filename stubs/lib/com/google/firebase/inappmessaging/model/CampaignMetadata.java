// Small stand-in for the unserved library firebase-inappmessaging: the campaign a message belongs to.
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {

    private final String mCampaignId;
    private final String mCampaignName;

    /**
     * Has no test-message flag, unlike the library's metadata.
     */
    public CampaignMetadata(String campaignId, String campaignName) {
        mCampaignId = campaignId;
        mCampaignName = campaignName;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public String getCampaignName() {
        return mCampaignName;
    }
}
