/*
 * Starts the home activity from a push-style intent that carries the rate-master action and a
 * notification id; this must open the rating screen directly. Sending three ratings and a comment
 * creates one feedback tied to that id. Sending again from the same screen with a new comment
 * updates that feedback instead of adding a second one, raising its version to 2.
 */
package com.dalrivel.master_element5.ui.fragment.rate_master;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.receiver.UniversalFCM;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.Store;

import static org.junit.Assert.assertEquals;

public class RateMasterTest extends AppTestCase {

    @Test
    public void pushOpensRatingThatCreatesThenUpdatesFeedback() {
        Store.User user = signedIn("375291234567");
        Intent push = new Intent(context(), HomeActivity.class)
                .putExtra(UniversalFCM.EXTRA_NOTIFICATION_ACTION, UniversalFCM.ACTION_APP_OPEN_RATE_MASTER_NOTIFICATION)
                .putExtra(UniversalFCM.EXTRA_NOTIFICATION_ID, 4401L);
        // Built here with the push intent instead of launch(), and assigned to the shared activity
        // field.
        activity = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        View view = waitForScreen(RateMasterFragment.class).getView();
        ((RatingBar) view.findViewById(R.id.rb_master_work)).setRating(5);
        ((RatingBar) view.findViewById(R.id.rb_master_dress)).setRating(4);
        ((RatingBar) view.findViewById(R.id.rb_master_speak)).setRating(3);
        ((TextView) view.findViewById(R.id.tv_added_comment)).setText("Всё быстро");
        view.findViewById(R.id.fragment_send_request_button).performClick();
        waitFor("feedback", () -> user.list("feedbacks").size() == 1);
        JsonObject feedback = user.list("feedbacks").get(0);
        // 4401 is the notification id from the intent, stored as rms_request_id.
        assertEquals(4401, feedback.get("rms_request_id").getAsLong());
        assertEquals("5 4 3 Всё быстро", feedback.get("rate_work").getAsString() + " " + feedback.get("rate_dress").getAsString()
                + " " + feedback.get("rate_speak").getAsString() + " " + feedback.get("comment").getAsString());
        waitFor("comment shown", () -> view.findViewById(R.id.tv_comment_text_old).getVisibility() == View.VISIBLE);

        ((TextView) view.findViewById(R.id.tv_added_comment)).setText("И аккуратно");
        view.findViewById(R.id.fragment_send_request_button).performClick();
        // feedback is the stored object read earlier, so the wait checks that this same object is
        // updated in place; a new second record would not satisfy it.
        waitFor("updated", () -> "И аккуратно".equals(Store.str(feedback, "comment")));
        assertEquals(2, feedback.get("version").getAsLong());
    }
}
