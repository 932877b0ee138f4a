/*
 * Checks the call-back request form opened from the home screen. Sending without a device type
 * must be refused with a toast. Sending with a type and a comment must store a call-back on the
 * stub server and return to home. The type is picked from a list dialog, and the stored category
 * is compared with the adapter row that was picked.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.google.gson.JsonObject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallBackTest extends AppTestCase {

    @Test
    public void callBackRequestIsSentThenHome() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class);
        activity.findViewById(R.id.ll_get_call).performClick();
        GetCallBackFragment form = waitForScreen(GetCallBackFragment.class);
        // Advances the main looper 50 ms and settles, so delayed posted work has run before the
        // first tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        settle();
        form.get_call_button_call.performClick();
        assertEquals(context().getString(R.string.active_error_text), ShadowToast.getTextOfLatestToast());

        form.getView().findViewById(R.id.rl_type_device).performClick();
        settle();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof DialogListParamsRequest);
        ListView rows = list.findViewById(R.id.list_view);
        // Picks the row at position 1 with id 1; the same adapter item is checked against the
        // stored category below.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        form.mCommentEditText.setText("Перезвоните по гарантии");
        form.get_call_button_call.performClick();
        waitFor("success", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        JsonObject call = server.store().user("375291234567").list("callbacks").get(0);
        // The stored call-back carries the signed-in account's name and full phone number, not
        // text typed into the form.
        assertEquals("Иван", call.get("username").getAsString());
        assertEquals("375291234567", call.get("phone").getAsString());
        assertEquals(rows.getAdapter().getItem(1), call.get("product_category").getAsString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(HomeFragment.class);
    }
}
