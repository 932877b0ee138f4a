/*
 * Static helpers for phone numbers and the gender label. Validation expects the bare digit form,
 * so input from a masked field goes through parsePhone first.
 */
package com.dalrivel.master_element5.common;

/**
 * Phones are Belarusian mobile numbers. The app keeps and sends them as digits only with the
 * country code, e.g. "375291234567"; the forms show the country code apart ("+375") and the rest
 * in the mask "(29) 123 45 67".
 */
public class IsValidPhone {

    private static final String PREFIX = "375";

    /**
     * The labels the form's gender list shows; parseGenderFromBPM maps server codes onto them.
     */
    private static final String GENDER_MALE = "Мужской";
    private static final String GENDER_FEMALE = "Женский";
    private static final String GENDER_NOT_SET = "-";

    /**
     * 375, a mobile operator code (25, 29, 33, 44) and seven digits.
     */
    public static boolean isValidPhone(String phone) {
        // The pattern is anchored and allows digits only, so "+375291234567" or "375(29) 123 45
        // 67" fail; strip them with parsePhone first. "375441234567" passes: 375, then 44, then
        // seven digits.
        return phone != null && phone.matches("^375(25|29|33|44)[0-9]{7}$");
    }

    /**
     * Keeps only the digits: "375(29) 123 45 67" gives "375291234567".
     */
    public static String parsePhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Null gives "" rather than null, so callers such as replace375 can call startsWith
        // without a check.
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * The number without its country code, for the masked field: "375291234567" and
     * "+375291234567" give "291234567".
     */
    public static String replace375(String phone) {
        String digits = parsePhone(phone);
        // Only a leading 375 is stripped. "80291234567" comes back as all eleven digits,
        // unchanged.
        if (digits.startsWith(PREFIX)) {
            digits = digits.substring(PREFIX.length());
        }
        return digits;
    }

    /**
     * The server may give the gender as a code (male/female, m/f) or as the label the app sent;
     * the result is the label shown in the form (R.array.genders_list), "-" when not set.
     */
    public static String parseGenderFromBPM(String gender) {
        if (gender == null || gender.trim().isEmpty()) {
            return GENDER_NOT_SET;
        }
        String value = gender.trim();
        if (value.equalsIgnoreCase("male") || value.equalsIgnoreCase("m")) {
            return GENDER_MALE;
        }
        if (value.equalsIgnoreCase("female") || value.equalsIgnoreCase("f")) {
            return GENDER_FEMALE;
        }
        // Any other value comes back trimmed but otherwise as given, so a label the app sent
        // earlier, e.g. "Женский", passes through.
        return value;
    }
}
