/*
 * Opens the developers screen from the side menu and checks the intents its views start: the phone
 * number view starts a dial intent, and the developer text starts a browse intent.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DevelopersTest extends AppTestCase {

    @Test
    public void numberDialsAndLinkBrowses() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class);
        activity.findViewById(R.id.sliding_menu_dev_layout).performClick();
        View view = waitForScreen(DevelopersFragment.class).getView();
        // Clears intents queued during launch, so getNextStartedActivity returns the ones the
        // clicks start.
        shadowOf(activity).clearNextStartedActivities();
        view.findViewById(R.id.tv_u_375_29_670_45_52).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+375296704552", dial.getDataString());
        // settle() runs between clicks because the bound click handlers ignore a second click
        // within the same looper pass.
        settle();
        view.findViewById(R.id.fragment_developers_dev_by_text).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://developers.example/", browse.getDataString());
        settle(); // lets ButterKnife's debounce (a static flag) re-enable clicks for the next test
    }
}
