/*
 * Covers the device park: the list, the jump to adding when the park is empty, adding through a
 * category and questionnaire, and editing, removing and requesting repair from a device's pages.
 * start signs in and, when asked, seeds one device with id 7 and one prs service with id 77 into
 * the user's store lists, then opens the park from home. The user is kept in a field so each test
 * can inspect or change those lists. row waits until a RecyclerView has more than i children, and
 * pick chooses a position in the latest list dialog.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DevicesTest extends AppTestCase {

    private Store.User user;

    private void start(boolean withDevice) {
        user = signedIn("375291234567");
        if (withDevice) {
            // The request test later expects this device to open a repair request showing the
            // Телевизор type and the service name Защита ТВ from the record seeded next.
            user.list("devices").add(new JsonParser().parse("{\"id\":7,\"technic_category\":{\"id\":201,\"name\":\"Телевизор\","
                    + "\"parent_name\":\"Телевизоры и аудио\",\"image\":\"\"},\"brand\":\"LG\",\"model\":\"55UK\","
                    + "\"exploitation_time\":\"Менее года\",\"repaired\":0}").getAsJsonObject());
            user.list("services").add(new JsonParser().parse("{\"id\":77,\"type\":\"prs\",\"code\":\"PRS-7\","
                    + "\"name\":\"Защита ТВ\",\"product_model\":\"55UK\",\"product_name\":\"Телевизор\"}").getAsJsonObject());
        }
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.home_container_park_device).performClick();
    }

    private static View row(RecyclerView list, int i) {
        waitFor("rows", () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The position is reused as the item id in performItemClick.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    @Test
    public void listOfDevicesAndEmptyParkLeadsToAdding() {
        start(true);
        View row = row(waitForScreen(MyDevicesFragment.class).rv_my_devices, 0);
        assertEquals("Телевизор", ((TextView) row.findViewById(R.id.view_title_row_device)).getText().toString());
        assertEquals("LG 55UK", ((TextView) row.findViewById(R.id.view_descriprion_row_device)).getText().toString());

        // Clearing the store list and posting ListMyDevices reloads the park. With no devices
        // left, the app must go straight to the add screen.
        user.list("devices").clear();
        post(new MyDeviceEvent.ListMyDevices());
        waitForScreen(AddMyDeviceFragment.class);
    }

    private MyDevicesConcgratuationFragment addDevice(int category, String brand) {
        // category is a header row index in rv_category. The header is expanded first, then its
        // first child category is chosen.
        View header = row(waitForScreen(AddMyDeviceFragment.class).rv_category, category);
        header.findViewById(R.id.rl_category_).performClick();
        settle();
        row(header.findViewById(R.id.rv_category_children), 0).findViewById(R.id.ll_children_main).performClick();
        MyDevicesAnketaFragment anketa = waitForScreen(MyDevicesAnketaFragment.class);
        anketa.fragment_type_text_brand.setText(brand);
        anketa.fragment_type_text_model.setText("Bravia");
        anketa.getView().findViewById(R.id.rl_type_time_use).performClick();
        // Questionnaire positions: 2 for exploitation time and 0 for repair. The first test stores
        // these as 3–5 лет and repaired 1.
        pick(2);
        anketa.getView().findViewById(R.id.rl_type_repair_device).performClick();
        pick(0);
        anketa.getView().findViewById(R.id.fragment_save_my_device).performClick();
        return waitForScreen(MyDevicesConcgratuationFragment.class);
    }

    @Test
    public void addDeviceThroughQuestionnaire() {
        start(false);
        // Index 1 is the Телевизор category. The stored technic_category must carry a filled image
        // field, although the test never typed one.
        addDevice(1, "Sony").getView().findViewById(R.id.tv_add_device_park_my_device).performClick();
        List<JsonObject> devices = user.list("devices");
        assertEquals(1, devices.size());
        assertEquals("{\"id\":201,\"name\":\"Телевизор\",\"parent_name\":\"Телевизоры и аудио\",\"image\":\"https://shop.example/icons/tv.png\"}",
                devices.get(0).get("technic_category").toString());
        assertEquals("Sony Bravia 3–5 лет 1", devices.get(0).get("brand").getAsString() + " " + devices.get(0).get("model").getAsString()
                + " " + devices.get(0).get("exploitation_time").getAsString() + " " + devices.get(0).get("repaired").getAsInt());

        // Index 0 adds a Холодильник. The park button returns to the list, where the new device
        // must be the second row.
        addDevice(0, "Bosch").getView().findViewById(R.id.tv_park_my_device).performClick();
        assertEquals("Холодильник", ((TextView) row(waitForScreen(MyDevicesFragment.class).rv_my_devices, 1)
                .findViewById(R.id.view_title_row_device)).getText().toString());
    }

    @Test
    public void devicePagesEditRemoveAndRequest() {
        start(true);
        row(waitForScreen(MyDevicesFragment.class).rv_my_devices, 0).findViewById(R.id.view_layout_roe_my_device).performClick();
        MyDevicesDataDeviceFragment pages = waitForScreen(MyDevicesDataDeviceFragment.class);
        pages.rl_ic_edit.performClick();
        MyDevicesEditFragment edit = waitForScreen(MyDevicesEditFragment.class);
        assertEquals("55UK", edit.fragment_type_text_model.getText().toString());
        edit.fragment_type_text_model.setText("65NANO");
        edit.getView().findViewById(R.id.fragment_save_my_device).performClick();
        waitForScreen(MyDevicesFragment.class);
        assertEquals("65NANO", user.list("devices").get(0).get("model").getAsString());

        row(((MyDevicesFragment) screen()).rv_my_devices, 0).findViewById(R.id.view_layout_roe_my_device).performClick();
        pages = waitForScreen(MyDevicesDataDeviceFragment.class);
        pages.getView().findViewById(R.id.rl_need_repair).performClick();
        CreateRequestRepairFragment request = waitForScreen(CreateRequestRepairFragment.class);
        // The request must carry the device with id 7 seeded by start, with its type and service
        // already filled in.
        assertEquals(7, request.getMyDevice().id);
        TextView type = request.getView().findViewById(R.id.rl_body_container).findViewById(R.id.fragment_type_device_text_repair);
        assertTrue(type.isShown());
        waitFor("device type", () -> "Телевизор".equals(type.getText().toString()));
        assertEquals("Защита ТВ", ((TextView) request.getView().findViewById(R.id.rl_body_container).findViewById(R.id.fragment_number_service_text)).getText().toString());
        // Read reflectively because the field cannot be reached from this package; the expected
        // value is the seeded service id as a string.
        assertEquals("77", ReflectionHelpers.getField(request, "id_sercices")); // the service the request is sent with
        // Pops the request screen synchronously so the device pages are on top again for the
        // removal.
        activity.getSupportFragmentManager().popBackStackImmediate();

        waitForScreen(MyDevicesDataDeviceFragment.class).rl_ic_trash_bin_tool_bar.performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Confirming the dialog must empty the store's device list; no screen change is asserted.
        sure.findViewById(R.id.bt_ok_work_dialog).performClick();
        waitFor("removed", () -> user.list("devices").isEmpty());
    }
}
