/*
 * Checks that a user id written through the SettingsApp singleton is what a new PrefManager reads.
 * It also checks that writing an empty id afterwards reads back as empty rather than keeping "42".
 */
package com.dalrivel.master_element5.utils;

import static org.junit.Assert.assertEquals;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.manager.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Element5Application.class)
public class SettingsAppTest {

    @Test
    public void userIdSetBySettingsIsReadByPrefManagerAndLogoutClearsIt() {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());

        SettingsApp.getInstance().setUserId("42");
        assertEquals("42", prefManager.getUid());

        SettingsApp.getInstance().setUserId("");
        assertEquals("", prefManager.getUid());
    }
}
