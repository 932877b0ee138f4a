/*
 * Gathers the app's shared enum keys: fragment identifiers, dialog modes and their results, login
 * actions, repair kinds, bottom toolbar modes and the about-screen type. Only MESSAGE_TYPE carries
 * behaviour. It maps the "class" string of a chat message to one of Message's sender-kind
 * constants, and that value is looked up through getTypeMessage.
 */
package com.dalrivel.master_element5.common;

import com.dalrivel.master_element5.model.api.chat.Message;

public class Constants {

    public enum FragmentsEnum {
        LOGIN_FRAGMENT,
        REGISTER_FRAGMENT,
        HOME_FRAGMENT,
        FORGET_PASSWORD_FRAGMENT,
        ABOUT_PROGRAM_FRAGMENT,
        MY_BONUS_FRAGMENT,
        NO_MY_BONUS_FRAGMENT,
        PROMO_CODE_FRAGMENT,
        LIST_PROMO_CODE_FRAGMENT,
        DEVELOPERS_FRAGMENT,
        SETTINGS_USER_FRAGMENT,
        EDIT_USER_FRAGMENT,
        COMPLIMENT_FRAGMENT,
        COMPLIMENT_DATA_FRAGMENT,
        CHAT_FRAGMENT,
        LIST_REPAIR_FRAGMENT,
        ONE_REPAIR_FRAGMENT,
        CREATE_NEW_REPAIR_FRAGMENT,
        SELECT_METHOD_CHECK_REPAIR,
        LIST_SELECT_METHOD_CHECK_REPAIR,
        SERVICE_MODEL_DETAILED_FRAGMENT,
        CONTRACT_ZASHITA_FRAGMENT,
        RATE_MASTER_FRAGMENT,
        LIST_NOTIFICATION_FRAGMENT,
        NOTIFICATION_FRAGMENT,
        NOTIFICATION_GUARD_FRAGMENT,
        QUESTONARY_GUARD_FRAGMENT,
        DATA_GUARD_FRAGMENT,
        GET_CALL_BACK_FRAGMENT,
        MY_SERVICE_FRAGMENT,
        ADD_MY_SERVICE_FRAGMENT,
        SENT_RATE_FRAGMENT,
        MY_PARK_DEVICES_FRAGMENT,
        MY_PARK_DEVICES_CATEGORY_FRAGMENT,
        MY_PARK_DEVICES_CONCRATUATION,
        MY_PARK_DEVICES_DATA_DEVICE_FRAGMENT,
        MY_PARK_DEVICES_EDIT_FRAGMENT,
        MY_PARK_DEVICES_ANKETA_FRAGMENT,
        MY_LIST_ORDERS_FRAGMENT,
        MY_ORDERS_FRAGMENT
    }

    public enum DialogEnum {
        ARE_YOU_SURE,
        TWO_BUTTON_MODE_REMOVE_GIFT,
        TWO_BUTTON_MODE_CARD_DEACTIVATION,
        TWO_BUTTON_MODE,
        ONE_BUTTON_REQUEST,
        ONE_BUTTON_MODE,
        ONE_BUTTON_MODE_ERROR,
        ACTIVATE_CARD_MODE,
        TWO_BUTTON_CODE_STATUS_RAPAIR,
        PROGRESS_MODE,
        INPUT_MODE,
        ONE_BUTTON_MODE_PHONE_SOCIAL,
        ONE_BUTTON_MODE_SMS,
        ONE_BUTTON_MODE_SMS_SOCIAL,
        SHOW_GIFT_,
        SHOW_GIFT_LIST
    }

    public enum DialogResult {
        OK,
        CANCEL,
        CANCEL_NEXT,
        SCAN
    }

    public enum ActionEnum {
        SHOW_LOGIN_PHONE_ENUM,
        SHOW_REGISTER_PHONE_ENUM
    }

    public enum RepairEnum {
        ONLY_REPAIR,
        REQUEST_SETUP
    }

    public enum SELECT_BOTTOM_TOOLBAR {
        DEFAULT,
        HIDE,
        CHAT,
        CALL_375,
        GET_CALL
    }

    public enum AboutProgramTypeEnum {
        START_SCREEN_TYPE
    }

    /**
     * The chat message's "class" string and the sender kind it stands for (Message's constants:
     * 0 person, 1 expert, 2 system, 3 system end, 4 expert bot).
     */
    public enum MESSAGE_TYPE {
        USER("user", Message.PERSON_MESSAGE),
        EXPERT("expert", Message.EXPERT_MESSAGE),
        SYSTEM("system", Message.SYSTEM_MESSAGE),
        SYSTEM_END("system_end", Message.SYSTEM_END_MESSAGE),
        BOT("bot", Message.EXPERT_MESSAGE_BOT);

        /**
         * The server-side class string. Lookups compare it ignoring case, so "Expert" and "EXPERT"
         * both give Message.EXPERT_MESSAGE.
         */
        private final String mClass;
        private final int mType;

        MESSAGE_TYPE(String messageClass, int type) {
            mClass = messageClass;
            mType = type;
        }

        /**
         * Returns -1 for a null or unknown class.
         */
        public static int getTypeMessage(String messageClass) {
            // Walks the constants in declaration order and returns on the first whole-string
            // match. For example, "system_end" does not match SYSTEM, because equalsIgnoreCase
            // compares the full string; it matches SYSTEM_END and gives
            // Message.SYSTEM_END_MESSAGE.
            for (MESSAGE_TYPE type : values()) {
                // equalsIgnoreCase(null) returns false, so a null class matches nothing and
                // reaches the -1 return without a NullPointerException.
                if (type.mClass.equalsIgnoreCase(messageClass)) {
                    return type.mType;
                }
            }
            return -1;
        }
    }
}
