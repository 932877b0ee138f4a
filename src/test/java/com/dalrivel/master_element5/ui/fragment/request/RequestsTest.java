/*
 * Covers repair requests started from the home repair tile, which shows a choice dialog. openForm
 * signs in, opens that dialog, presses the given button to reach the request form and lets delayed
 * work run. pick opens a field's list dialog and clicks the entry with matching text, failing if
 * there is none. The tests send a repair request after a refused empty send, and a setup request
 * enabled by a 12-digit number. They also add an act by code from the dialog and open it, and
 * check a status by act number through to its history.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestsTest extends AppTestCase {

    private View view(int id) {
        // Looks views up on whatever fragment is current, so the helper follows the flow from
        // screen to screen.
        return screen().getView().findViewById(id);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the row's list dialog and picks the entry with the given text. */
    private void pick(int row, String value) {
        view(row).performClick();
        settle();
        ListView list = dialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched with equals against the adapter item, so the items must be the
            // strings themselves.
            if (value.equals(list.getAdapter().getItem(i))) {
                // Clicks by position, with the position as id. The child index matches the adapter
                // index only while entries are laid out from the first one.
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError(value + " not in the list");
    }

    private void openForm(int button) {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_repair).performClick();
        waitFor("request dialog", () -> dialog() instanceof RequestRepairDialog && dialog().isShowing());
        dialog().findViewById(button).performClick();
        waitForScreen(CreateRequestRepairFragment.class);
        // The form body is filled in after the screen appears, so the wait is for its first child
        // before any field lookups.
        waitFor("form", () -> ((android.view.ViewGroup) view(R.id.rl_body_container)).getChildCount() > 0);
        idleFor(700);
    }

    /** Lets the clock run on, e.g. past the delayed dismiss of the loading dialog. */
    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void repairRequestIsSentAndListed() {
        openForm(R.id.dialog_button_make_new_photo);
        // An empty send must fail locally. The service field shows the required-place error, a
        // DialogForWork appears, and the server gets no request.
        view(R.id.fragment_send_request_button).performClick();
        settle();
        EditText service = ((EditText) view(R.id.rl_body_container).findViewById(R.id.fragment_number_service_text));
        assertEquals(context().getString(R.string.place_required), service.getError());
        assertTrue(dialog() instanceof DialogForWork);
        assertTrue(server.store().user("375291234567").list("requests").isEmpty());
        dialog().dismiss();

        // Picks the fragment's own no_service_text entry for the service number row.
        pick(R.id.number_service, CreateRequestRepairFragment.no_service_text);
        pick(R.id.rl_type_device, "Холодильник");
        pick(R.id.rl_type_broke, "Протекает");
        ((EditText) view(R.id.rl_body_container).findViewById(R.id.fragment_short_description_text)).setText("Течёт вода");
        view(R.id.fragment_send_request_button).performClick();
        waitFor("success", () -> dialog() instanceof DialogShowMessageOneButton);

        JsonObject q = server.store().user("375291234567").list("requests").get(0);
        // The test never types a contact name, so it must come from the signed-in profile.
        assertEquals("Иван Петров", q.get("contact_fio").getAsString());
        assertEquals("Протекает", q.get("request_reason").getAsString());
        // Cancelling the success dialog must lead on to the request list.
        dialog().cancel();
        ListRequestRepairFragment list = waitForScreen(ListRequestRepairFragment.class);
        RecyclerView rv = list.fragment_request_recycler_view;
        waitFor("row", () -> rv.getChildCount() == 1);
        assertEquals("Заявка на ремонт", ((TextView) rv.getChildAt(0).findViewById(R.id.gift_title_order_service)).getText().toString());
    }

    @Test
    public void setupRequestUnlockedByServiceNumberIsSentAndListed() {
        openForm(R.id.dialog__button_select_gallery_photo);
        View send = view(R.id.fragment_send_request_button);
        EditText number = (EditText) view(R.id.rl_body_container).findViewById(R.id.fragment_number_service);
        number.setText("12345");
        // Send stays disabled for a 5-digit number and turns on at 12 digits, reacting to text
        // changes alone without any click.
        assertFalse(send.isEnabled());
        number.setText("123456789012");
        assertTrue(send.isEnabled());
        pick(R.id.rl_type_device_repair, "Кондиционер");
        send.performClick();
        waitFor("success", () -> dialog() instanceof DialogShowMessageOneButton);

        JsonObject q = server.store().user("375291234567").list("requests").get(0);
        assertEquals("master_install", q.get("type").getAsString());
        assertEquals("123456789012", q.get("request_number").getAsString());
        assertEquals("Кондиционер", q.get("technic_category").getAsString());
        dialog().cancel();
        // With a request on file, the repair tile must now open the list directly instead of the
        // choice dialog.
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_repair).performClick();
        RecyclerView rv = waitForScreen(ListRequestRepairFragment.class).fragment_request_recycler_view;
        waitFor("row", () -> rv.getChildCount() == 1);
        assertEquals("Установка мастером", ((TextView) rv.getChildAt(0).findViewById(R.id.gift_title_order_service)).getText().toString());
    }

    @Test
    public void actAddedFromDialogIsListedAndOpens() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_repair).performClick();
        waitFor("request dialog", () -> dialog() instanceof RequestRepairDialog && dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.tv_check_status)).setText("A-100200");
        // The act code sent from the dialog must add one request row. Its detail shows the act
        // number, the status and the PRS license block.
        dialog().findViewById(R.id.iv_send_code_check_status).performClick();
        RecyclerView rv = waitForScreen(ListRequestRepairFragment.class).fragment_request_recycler_view;
        waitFor("row", () -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.ll_body_order_service).performClick();
        RequestServiceDataFragment one = waitForScreen(RequestServiceDataFragment.class);
        assertEquals("Заявка № A-100200", one.tv_title_code.getText().toString());
        assertEquals("В ремонте", one.tv_status_task.getText().toString());
        assertEquals("PRS-100001", one.title_license.getText().toString());
        assertEquals(View.VISIBLE, one.ll_view_prs.getVisibility());
    }

    @Test
    public void statusByActNumberOpensTimelineAndBackGoesToRequests() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_repair).performClick();
        waitFor("request dialog", () -> dialog() instanceof RequestRepairDialog && dialog().isShowing());
        dialog().findViewById(R.id.dialog__button_check_status).performClick();
        SelectMethodCheckRepairFragment check = waitForScreen(SelectMethodCheckRepairFragment.class);
        view(R.id.ll_akt_number).performClick();
        settle();
        check.et__akt_number.setText("A-100200");
        check.tv_send_select_method.performClick();
        waitFor("status row", () -> check.rv_status_repair.getChildCount() == 1);
        assertEquals("В ремонте", ((TextView) check.rv_status_repair.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        check.rv_status_repair.getChildAt(0).findViewById(R.id.view_active_service_layout).performClick();

        HistoryRepairFragment history = waitForScreen(HistoryRepairFragment.class);
        waitFor("timeline", () -> history.rv_history_list.getChildCount() > 0);
        // The timeline length must equal the history array of the first act in the server store.
        assertEquals(server.store().array("acts").get(0).getAsJsonObject().getAsJsonArray("history").size(),
                history.rv_history_list.getAdapter().getItemCount());
        activity.onBackPressed();
        waitForScreen(ListRequestRepairFragment.class);
        // Back from the history skips the status check screen and lands on the request list,
        // leaving two back stack entries.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
