/*
 * Drives the rate screen from the home tile in two steps. First, opening the remark form and
 * pressing back must return to the start view inside the same fragment. Then a gratitude with an
 * e-mail and a comment must reach the user's stored reviews, with the e-mail appended on its own
 * line, and the thanks dialog must lead back home.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

import static org.junit.Assert.assertEquals;

public class SentRateTest extends AppTestCase {

    @Test
    public void typeEmailCommentGoToReviewAndBackLeavesForm() {
        Store.User user = signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_rate).performClick();
        SentRateFragment rate = waitForScreen(SentRateFragment.class);
        View view = rate.getView();
        view.findViewById(R.id.cv_remark).performClick();
        settle();
        // Clicking the remark card switches this same fragment into RATE_VIEW instead of opening a
        // new screen. The back press below must be handled by the fragment, so the current screen
        // stays the rate one with its body hidden.
        assertEquals(SentRateFragment.SHOW_FRAGMENT.RATE_VIEW, rate.getShowEnum());
        activity.onBackPressed();
        assertEquals(SentRateFragment.SHOW_FRAGMENT.START_VIEW, rate.getShowEnum());
        assertEquals(View.GONE, view.findViewById(R.id.ll_body_rate).getVisibility());
        assertEquals(rate, screen());

        view.findViewById(R.id.cv_gratitude).performClick();
        ((EditText) view.findViewById(R.id.user_email)).setText("ivan@example.com");
        ((EditText) view.findViewById(R.id.get_call_back__editText_comment)).setText("Спасибо мастеру");
        settle();
        view.findViewById(R.id.ok_sent_rate).performClick();
        // Sending is asynchronous, so the test waits for exactly one stored review before reading
        // index 0. The description check shows the comment followed by a newline and the e-mail
        // label.
        waitFor("review", () -> user.list("reviews").size() == 1);
        JsonObject review = user.list("reviews").get(0);
        assertEquals("gratitude", review.get("type").getAsString());
        assertEquals("Спасибо мастеру\nE-mail: ivan@example.com", review.get("description").getAsString());
        waitFor("thanks", () -> ShadowDialog.getLatestDialog() instanceof DialogShowMessageOneButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_success).performClick();
        waitForScreen(HomeFragment.class);
    }
}
