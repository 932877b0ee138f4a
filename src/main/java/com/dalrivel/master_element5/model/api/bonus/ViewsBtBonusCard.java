/*
 * Holds a button's view_type string and maps it onto a small enum, so callers can branch on a
 * fixed set of kinds.
 */
package com.dalrivel.master_element5.model.api.bonus;

public class ViewsBtBonusCard {
    public String view_type;

    /**
     * Any view_type other than "input" maps to OTHER_ENUM, so a switch on the result never gets null.
     */
    public enum ViewsBtBonusCardEnum {
        INPUT_ENUM("input"),
        OTHER_ENUM("");

        private final String value;

        ViewsBtBonusCardEnum(String value) {
            this.value = value;
        }

        /**
         * Compares case-insensitively in declaration order. "INPUT" gives INPUT_ENUM, and ""
         * matches OTHER_ENUM's own value. null matches neither, since equalsIgnoreCase(null) is
         * false, and so falls through to OTHER_ENUM.
         */
        public static ViewsBtBonusCardEnum getEnumByString(String value) {
            for (ViewsBtBonusCardEnum viewsEnum : values()) {
                if (viewsEnum.value.equalsIgnoreCase(value)) {
                    return viewsEnum;
                }
            }
            return OTHER_ENUM;
        }
    }
}
