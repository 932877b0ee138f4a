// Small stand-in for the unserved library firebase-inappmessaging: a message (its campaign and custom data).
package com.google.firebase.inappmessaging.model;

import java.util.Map;

/**
 * Concrete here; the library's InAppMessage is abstract, with a subclass for each message layout.
 */
public class InAppMessage {

    private final CampaignMetadata mCampaignMetadata;
    private final Map<String, String> mData;

    public InAppMessage(CampaignMetadata campaignMetadata, Map<String, String> data) {
        mCampaignMetadata = campaignMetadata;
        mData = data;
    }

    public CampaignMetadata getCampaignMetadata() {
        return mCampaignMetadata;
    }

    /** The campaign's custom key/value pairs. */
    public Map<String, String> getData() {
        return mData;
    }
}
