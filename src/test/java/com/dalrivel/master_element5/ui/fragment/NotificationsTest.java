/*
 * Covers the notification list and the insurance guard flow against the stub server. note() seeds
 * plain notifications into the current user's list. activatePrsWithInsurance() calls the stub's
 * activation endpoint over HTTP with the app's token, so the stub adds a guard notification and a
 * service. The openGuard helpers then launch the app and open the first row. Each test sets the
 * user field before seeding, since note() writes into it.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.receiver.UniversalFCM;
import com.dalrivel.master_element5.ui.fragment.guard.DataGuardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.NotificationGuardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.QuestionnaireGuardFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotificationsTest extends AppTestCase {

    /**
     * Current test's stub user; note() and the store checks read its lists.
     */
    private Store.User user;

    /**
     * Each seeded note is new, unread and not deleted, with a description derived from its title,
     * so the badge counts it and the detail text can be asserted.
     */
    private JsonObject note(long id, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("title", title);
        n.addProperty("description", "Текст " + title);
        n.addProperty("publish_date", "2026-12-01 10:30:00");
        n.addProperty("type", "info");
        n.addProperty("is_new", true);
        n.addProperty("is_read", false);
        n.addProperty("is_deleted", false);
        user.list("notifications").add(n);
        return n;
    }

    /**
     * Opens the mailbox from the side menu, waits for rows, and lays the list out so holder
     * lookups work.
     */
    private RecyclerView openList() {
        activity.findViewById(R.id.sliding_menu_mailbox_layout).performClick();
        waitForScreen(ListNotificationFragment.class);
        RecyclerView list = screen().getView().findViewById(R.id.fragment_profile_notifications_view);
        waitFor("rows", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private View textOf(int id) {
        return screen().getView().findViewById(id);
    }

    /** Activates the PRS code that offers an insurance, as the user would: the stub adds its notification. */
    private void activatePrsWithInsurance() throws Exception {
        // Calls the stub's HTTP endpoint with the app's bearer token, so a signed-in user is
        // needed first; the 200 check makes a rejected activation fail here rather than in a later
        // wait.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/five_element/services/prs/activate").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + com.dalrivel.master_element5.utils.SettingsApp.getInstance().getTokenServer());
        try (OutputStream out = c.getOutputStream()) {
            out.write("activation_code=PRS-100002&shop_code=1".getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void listOpenMarksReadDeleteRemovesAndBadgeFollows() {
        user = signedIn("375291112233");
        note(901, "Первое");
        note(902, "Второе");
        launch();
        waitForScreen(HomeFragment.class);
        // Two unread notes show 2 on the badge, and opening one drops it to 1.
        waitFor("badge 2", () -> "2".contentEquals(((TextView) activity.findViewById(R.id.tv_count_notification)).getText()));
        RecyclerView list = openList();
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_notification_parent_layout).performClick();
        NotificationFragment one = waitForScreen(NotificationFragment.class);
        assertEquals("Текст Первое", ((TextView) textOf(R.id.fragment_notification_description_text)).getText().toString());
        waitFor("read", () -> Store.byId(user.list("notifications"), 901).get("is_read").getAsBoolean());
        waitFor("badge 1", () -> "1".contentEquals(((TextView) activity.findViewById(R.id.tv_count_notification)).getText()));

        // The right toolbar text deletes the open notification from the store and returns to the
        // list.
        textOf(R.id.toolbar_title_right_text_view).performClick();
        waitFor("removed", () -> Store.byId(user.list("notifications"), 901) == null);
        waitFor("back to list", () -> screen() instanceof ListNotificationFragment);
    }

    private void openGuardNotification() throws Exception {
        activatePrsWithInsurance();
        openGuardNotificationLaunched();
    }

    /**
     * The first row must be the guard notification, since activation seeded it and no other notes
     * were added.
     */
    private void openGuardNotificationLaunched() {
        launch();
        waitForScreen(HomeFragment.class);
        RecyclerView list = openList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_notification_parent_layout).performClick();
        waitForScreen(NotificationGuardFragment.class);
    }

    @Test
    public void guardNotificationShowsOfferAndAgreeOpensQuestionnaire() throws Exception {
        user = signedIn("375291112244");
        openGuardNotification();
        waitFor("offer", () -> textOf(R.id.ll_bt).getVisibility() == View.VISIBLE);
        // Before acceptance the offer buttons show and the activate button stays hidden.
        assertEquals(View.GONE, textOf(R.id.activate_guard).getVisibility());

        textOf(R.id.i_agree_guard).performClick();
        waitForScreen(QuestionnaireGuardFragment.class);
        // The questionnaire comes prefilled with the device model of the activated service.
        assertEquals("Galaxy A54", ((EditText) textOf(R.id.model_device_questions_guard)).getText().toString());
    }

    @Test
    public void guardPushOpensNotificationById() throws Exception {
        user = signedIn("375291112277");
        activatePrsWithInsurance();
        JsonObject n = user.list("notifications").get(0);
        // A push carrying the notification id opens the guard screen directly and marks the
        // notification read.
        android.content.Intent push = new android.content.Intent(context(), com.dalrivel.master_element5.ui.activity.HomeActivity.class)
                .putExtra(UniversalFCM.EXTRA_NOTIFICATION_ACTION, UniversalFCM.ACTION_APP_OPEN_NOTIFICATION)
                .putExtra(UniversalFCM.EXTRA_NOTIFICATION_ID, n.get("id").getAsLong());
        activity = org.robolectric.Robolectric.buildActivity(com.dalrivel.master_element5.ui.activity.HomeActivity.class, push).setup().get();
        waitForScreen(NotificationGuardFragment.class);
        waitFor("offer", () -> textOf(R.id.ll_bt).getVisibility() == View.VISIBLE);
        assertEquals(n.get("description").getAsString(), ((TextView) textOf(R.id.fragment_notification_description_text)).getText().toString());
        assertTrue(n.get("is_read").getAsBoolean());
    }

    @Test
    public void questionnaireTermsAgreeActivatesAndShowsGuardData() throws Exception {
        user = signedIn("375291112255");
        openGuardNotification();
        waitFor("offer", () -> textOf(R.id.ll_bt).getVisibility() == View.VISIBLE);
        textOf(R.id.i_agree_guard).performClick();
        waitForScreen(QuestionnaireGuardFragment.class);
        ShadowDialog.getLatestDialog().dismiss(); // the IMEI explanation (Android 10+)
        ((EditText) textOf(R.id.o_beneficiary_question_guard)).setText("Иванович");
        ((EditText) textOf(R.id.imei_question_guard)).setText("356938035643809");
        textOf(R.id.bt_activate_guard).performClick();
        settle();
        // Agreeing in the terms dialog sends the activation, and the stub stores the questionnaire
        // under the first service's insurance object.
        ShadowDialog.getLatestDialog().findViewById(R.id.i_agree_guard).performClick();

        List<JsonObject> services = user.list("services");
        waitFor("activated", () -> services.get(0).has("insurance"));
        JsonObject insurance = services.get(0).getAsJsonObject("insurance");
        assertEquals("356938035643809", insurance.get("imei").getAsString());
        assertEquals("Иванович", insurance.get("last_name").getAsString());
        // Only the digits of the stored phone are compared, so its formatting does not matter.
        assertEquals("375291112255", Store.digits(insurance.get("phone").getAsString()));
        // Idles 250 ms so the delayed switch to the data screen can run.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitForScreen(DataGuardFragment.class);
        assertTrue(((TextView) textOf(R.id.fragment_guard_imei_devicw)).getText().toString().contains("356938035643809"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void acceptedGuardDataOpensContractAndDeletes() throws Exception {
        user = signedIn("375291112266");
        activatePrsWithInsurance();
        // Setting the note's type to insurance_accept puts the guard screen in its accepted state,
        // which shows activate instead of the offer.
        user.list("notifications").get(0).addProperty("type", "insurance_accept");
        openGuardNotificationLaunched();
        waitFor("activate", () -> textOf(R.id.activate_guard).getVisibility() == View.VISIBLE);
        textOf(R.id.activate_guard).performClick();
        List<JsonObject> services = user.list("services");
        waitFor("accepted", () -> services.get(0).has("insurance"));
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitForScreen(DataGuardFragment.class);
        // The toolbar checks rely on the native graphics mode set on this test.
        assertTrue(laidOut(textOf(R.id.rl_contract_tool_bar)) && laidOut(textOf(R.id.rl_ic_trash_bin_tool_bar)));

        textOf(R.id.rl_contract_tool_bar).performClick();
        waitForScreen(ContractZashitaFragment.class);
        activity.onBackPressed();
        waitForScreen(DataGuardFragment.class);

        textOf(R.id.rl_ic_trash_bin_tool_bar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        // Confirming the deletion removes the insurance from the service and leaves the data
        // screen.
        waitFor("hidden", () -> !services.get(0).has("insurance"));
        assertFalse(screen() instanceof DataGuardFragment);
    }
}
