/*
 * Walks one service through its life on screen, starting from an empty list. A service is added by
 * code, its new row and the stored record's type are checked, and its detail page is opened. There
 * the copy icon must put the code on the system clipboard, and deletion through a confirm dialog
 * must empty the list again. At the end a key object is bound straight to a SerialKeysView, with
 * no screen involved, to check the key text it shows.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.SerialKeys;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.views.SerialKeysView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends AppTestCase {

    @Test
    public void addByCodeOpenCopyAndDelete() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_service_home).performClick();
        MyListServicesFragment list = waitForScreen(MyListServicesFragment.class);
        waitFor("empty list", () -> list.tv_no_services.getVisibility() == View.VISIBLE);
        list.fab.performClick();
        AddMyListServicesFragment add = waitForScreen(AddMyListServicesFragment.class);
        add.et_code_service.setText("MRT-300001");
        add.bt_add_service.performClick();

        MyListServicesFragment again = waitForScreen(MyListServicesFragment.class);
        waitFor("row", () -> again.rv_my_service_prs.getChildCount() == 1);
        // This is the server-side list for the signed-in phone. It is checked again after
        // deletion, so the test relies on the store changing this same list object rather than
        // replacing it.
        List<JsonObject> services = server.store().user("375291234567").list("services");
        assertEquals("martlet", services.get(0).get("type").getAsString());
        again.rv_my_service_prs.getChildAt(0).findViewById(R.id.view_active_service_layout).performClick();

        ServiceModelDetailedFragment one = waitForScreen(ServiceModelDetailedFragment.class);
        assertEquals("MRT-300001", one.tv_code_service_data.getText().toString());
        one.iv_copy.performClick();
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read straight after the click, before any settle, so the copy must
        // happen inside the click handler itself.
        assertEquals("MRT-300001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        settle();
        one.rl_ic_trash_bin_tool_bar.performClick();
        waitFor("confirm", () -> ShadowDialog.getLatestDialog() instanceof DialogForWork);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        MyListServicesFragment after = waitForScreen(MyListServicesFragment.class);
        waitFor("empty again", () -> after.tv_no_services.getVisibility() == View.VISIBLE);
        assertTrue(services.isEmpty());

        // a program service's key, one view each
        SerialKeys key = new SerialKeys();
        key.key = "SHLD-7Q2M-9XKD-44TR";
        SerialKeysView keys = new SerialKeysView(activity);
        // The second argument is passed as null. Only the key text is checked afterwards, so
        // nothing else that setData binds is relied on.
        keys.setData(key, null);
        assertEquals(key.key, ((TextView) keys.findViewById(R.id.view_serial_keys_key)).getText().toString());
    }
}
