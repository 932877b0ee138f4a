/*
 * Walks the gift-code flow against the stub store. Two seeded compliments, one unread, appear in
 * the list. Opening the unread one shows its code and pin and marks it read. The copy buttons fill
 * the clipboard, the store button opens the app page, and the trash button removes the compliment
 * after confirmation. A bus event then opens the contract screen. compliment() builds the JSON
 * rows the stub serves.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.ComplimentEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ComplimentsTest extends AppTestCase {

    @Test
    public void listOpenCopyLinkRemoveAndContract() {
        Store.User user = signedIn("375291234567");
        user.list("compliments").add(compliment(71, "KINO-30-AF3D", "4821", false));
        user.list("compliments").add(compliment(72, "BOOK-5520", "0042", true));
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.rl_gifts_tool_bar).performClick();
        RecyclerView list = waitForScreen(ComplimentListFragment.class).getView().findViewById(R.id.contentView);
        waitFor("compliments", () -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs; the 1000×2000 layout that follows binds both
        // rows, so their holders can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View unread = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the unread compliment shows the not-read marker.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ll_not_read_gift).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_not_read_gift).getVisibility());
        unread.findViewById(R.id.view_notification_parent_layout).performClick();

        View data = waitForScreen(ComplimentDataFragment.class).getView();
        assertEquals("KINO-30-AF3D", ((TextView) data.findViewById(R.id.tv_code_compliment_data)).getText().toString());
        assertEquals("4821", ((TextView) data.findViewById(R.id.tv_code_pin_data)).getText().toString());
        // Opening the detail marks that compliment read in the store.
        waitFor("viewed", () -> user.list("compliments").get(0).get("read").getAsBoolean());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        data.findViewById(R.id.iv_copy_pin).performClick();
        assertEquals("4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settle(); // the bound buttons take one click per looper pass
        data.findViewById(R.id.iv_copy).performClick();
        assertEquals("KINO-30-AF3D", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settle();
        data.findViewById(R.id.iv_link_to_google_play).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=example.kino", link.getDataString());

        settle();
        data.findViewById(R.id.rl_ic_trash_bin_tool_bar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        // Confirming the deletion drops one of the two stored compliments and returns to the list.
        waitFor("removed", () -> user.list("compliments").size() == 1);
        waitForScreen(ComplimentListFragment.class);

        ((Element5Application) context()).getApplicationComponent().bus()
                .post(new ComplimentEvent.OpenContractZachita("https://shop.example/docs/zashita.pdf"));
        waitForScreen(ContractZashitaFragment.class);
    }

    /**
     * Builds one compliment row with a fixed user id and timestamps. Only id, code, pin and read
     * vary. The nested type carries the app link that the store button opens.
     */
    private static JsonObject compliment(long id, String code, String pin, boolean read) {
        return new JsonParser().parse("{\"id\": " + id + ", \"user_id\": 1, \"code\": \"" + code + "\", \"pin\": \"" + pin
                + "\", \"read\": " + read + ", \"created_at\": \"2026-12-01 10:00:00\", \"updated_at\": \"2026-12-01 10:00:00\","
                + " \"type\": {\"id\": 901, \"title\": \"Онлайн-кинотеатр\", \"description\": \"30 дней\", \"image_link\": \"\","
                + " \"app_link\": \"https://play.google.com/store/apps/details?id=example.kino\"}}").getAsJsonObject();
    }
}
