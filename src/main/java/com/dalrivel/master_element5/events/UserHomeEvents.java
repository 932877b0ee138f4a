/*
 * Navigation events for the home screen. Most classes carry nothing and act by their type alone.
 * The rest carry one value fixed at construction (a flag, an order, notification or rate id, a
 * card number) or a full notification's fields. Each is read back through a getter.
 */
package com.dalrivel.master_element5.events;

public class UserHomeEvents {

    public static class UserEditedAccount {
    }

    public static class UserCallSwitchBack {
    }

    public static class UserCallLockout {
    }

    public static class openCompliment {
    }

    public static class openBonus {
    }

    public static class openListPromoCode {
    }

    public static class RateFragment {
    }

    /**
     * Shares its simple name with the fragment class ui.fragment.GetCallBackFragment, which
     * ActivityComponent imports, so code using both must qualify one of them.
     */
    public static class GetCallBackFragment {
    }

    public static class returnToHome {
    }

    public static class goToEditUser {
    }

    public static class goToSettingsEditUser {
    }

    public static class openPromoCode {
        private boolean callFromHomeFragment;

        /**
         * The flag records whether the request came from HomeFragment; receivers read it through
         * isCallFromHomeFragment().
         */
        public openPromoCode(boolean callFromHomeFragment) {
            this.callFromHomeFragment = callFromHomeFragment;
        }

        public boolean isCallFromHomeFragment() {
            return callFromHomeFragment;
        }
    }

    public static class OpenMyListOrders {
        private long order_id;

        /**
         * Ids here are longs with no default, so 0 is passed and stored like any other id.
         */
        public OpenMyListOrders(long order_id) {
            this.order_id = order_id;
        }

        public long getOrder_id() {
            return order_id;
        }
    }

    public static class OpenMyOrder {
        private long idOrder;

        public OpenMyOrder(long idOrder) {
            this.idOrder = idOrder;
        }

        public long getIdOrder() {
            return idOrder;
        }
    }

    public static class showNoMyCard {
        private String current_card_number;

        /**
         * Kept as a String, so any leading zeros or separators in the number stay as given.
         */
        public showNoMyCard(String current_card_number) {
            this.current_card_number = current_card_number;
        }

        public String getCurrent_card_number() {
            return current_card_number;
        }
    }

    public static class openNotification {
        private long notification_id;

        public openNotification(long notification_id) {
            this.notification_id = notification_id;
        }

        public long getNotification_id() {
            return notification_id;
        }
    }

    public static class OpenRateMaster {
        private long id;

        public OpenRateMaster(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Holds the same fields as GuardEvent.ShowNotificationGuardFragment plus a type string, copied
     * one by one from the notification.
     */
    public static class openDataNotification {
        private long mId;
        private String mTitle;
        private String mDescription;
        private String mPublish_date;
        private boolean mIsNewNotifications;
        private boolean mIsDeleted;
        private boolean mIsRead;
        private String type;

        /**
         * Positional arguments: id, title, description, publish date, then the booleans new,
         * deleted and read, and finally the type. Booleans in the wrong order still compile, so
         * keep this order.
         */
        public openDataNotification(long mId, String mTitle, String mDescription, String mPublish_date,
                                    boolean mIsNewNotifications, boolean mIsDeleted, boolean mIsRead, String type) {
            this.mId = mId;
            this.mTitle = mTitle;
            this.mDescription = mDescription;
            this.mPublish_date = mPublish_date;
            this.mIsNewNotifications = mIsNewNotifications;
            this.mIsDeleted = mIsDeleted;
            this.mIsRead = mIsRead;
            this.type = type;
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

        public String getType() {
            return type;
        }
    }
}
