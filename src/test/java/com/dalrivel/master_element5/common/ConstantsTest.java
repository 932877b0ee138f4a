/*
 * Checks that getTypeMessage gives 1 only for "expert": "user", "bot" and null all give something
 * else, and null must not throw.
 */
package com.dalrivel.master_element5.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void onlyExpertMessagesAreTypeOne() {
        assertEquals(1, Constants.MESSAGE_TYPE.getTypeMessage("expert"));
        assertNotEquals(1, Constants.MESSAGE_TYPE.getTypeMessage("user"));
        assertNotEquals(1, Constants.MESSAGE_TYPE.getTypeMessage("bot"));
        assertNotEquals(1, Constants.MESSAGE_TYPE.getTypeMessage(null));
    }
}
