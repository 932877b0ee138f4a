/*
 * Checks IsValidPhone: parsing a prefix plus masked input into digits, validating the result, and
 * stripping the 375 prefix.
 */
package com.dalrivel.master_element5.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IsValidPhoneTest {

    @Test
    public void maskedInputWithPrefixParsesToValidPhone() {
        // The mask's brackets and spaces are dropped, leaving the 3-digit prefix plus 9 digits, 12
        // in all, which passes validation.
        String phone = IsValidPhone.parsePhone("375" + "(29) 123 45 67");

        assertEquals("375291234567", phone);
        assertTrue(IsValidPhone.isValidPhone(phone));
    }

    @Test
    public void incompleteOrForeignNumbersAreNotValid() {
        // An empty mask leaves only the prefix, which fails validation.
        assertEquals("375", IsValidPhone.parsePhone("375" + ""));
        assertFalse(IsValidPhone.isValidPhone("375"));
        // One digit short fails, and so does an 11-digit number that does not start with 375.
        assertFalse(IsValidPhone.isValidPhone("37529123456"));
        assertFalse(IsValidPhone.isValidPhone("79161234567"));
    }

    @Test
    public void replace375LeavesTheLocalPart() {
        assertEquals("291234567", IsValidPhone.replace375("375291234567"));
        // A leading plus is removed together with the prefix.
        assertEquals("291234567", IsValidPhone.replace375("+375291234567"));
    }
}
