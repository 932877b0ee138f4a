/*
 * Events that lead to the guard screens. ShowNotificationGuardFragment copies a notification's
 * fields one by one instead of holding a model object. ShowQuestionnaireGuardFragment carries an
 * ExtraData. ShowDataGuardFragment carries a flag and, optionally, one ExtraData.Insurance. All
 * values are fixed at construction and read through getters.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.api.ExtraData;

public class GuardEvent {

    public static class ShowNotificationGuardFragment {
        private long mId;
        private String mTitle;
        private String mDescription;
        private String mPublish_date;
        private boolean mIsNewNotifications;
        private boolean mIsDeleted;
        private boolean mIsRead;

        /**
         * Positional arguments: id, title, description, publish date, then three booleans in the
         * order new, deleted, read. Swapping two of the booleans still compiles, so keep this
         * order at every call site.
         */
        public ShowNotificationGuardFragment(long mId, String mTitle, String mDescription, String mPublish_date,
                                             boolean mIsNewNotifications, boolean mIsDeleted, boolean mIsRead) {
            this.mId = mId;
            this.mTitle = mTitle;
            this.mDescription = mDescription;
            this.mPublish_date = mPublish_date;
            this.mIsNewNotifications = mIsNewNotifications;
            this.mIsDeleted = mIsDeleted;
            this.mIsRead = mIsRead;
        }

        public long getmId() {
            return mId;
        }

        public String getmTitle() {
            return mTitle;
        }

        public String getmDescription() {
            return mDescription;
        }

        public String getmPublish_date() {
            return mPublish_date;
        }

        public boolean ismIsNewNotifications() {
            return mIsNewNotifications;
        }

        public boolean ismIsDeleted() {
            return mIsDeleted;
        }

        public boolean ismIsRead() {
            return mIsRead;
        }
    }

    public static class ShowQuestionnaireGuardFragment {
        private ExtraData insuranceExrtaData;

        public ShowQuestionnaireGuardFragment(ExtraData insuranceExrtaData) {
            this.insuranceExrtaData = insuranceExrtaData;
        }

        public ExtraData getInsuranceExrtaData() {
            return insuranceExrtaData;
        }
    }

    public static class ShowDataGuardFragment {
        private boolean showMain;
        private ExtraData.Insurance insurance;

        /**
         * This constructor leaves insurance null, so receivers must check getInsurance() before
         * use.
         */
        public ShowDataGuardFragment(boolean showMain) {
            this.showMain = showMain;
        }

        /**
         * Supplies the insurance to show along with the same flag.
         */
        public ShowDataGuardFragment(boolean showMain, ExtraData.Insurance insurance) {
            this.showMain = showMain;
            this.insurance = insurance;
        }

        public ExtraData.Insurance getInsurance() {
            return insurance;
        }

        public boolean isShowMain() {
            return showMain;
        }
    }
}
