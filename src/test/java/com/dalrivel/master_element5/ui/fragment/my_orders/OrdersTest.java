/*
 * Opens the orders list by posting an OpenMyListOrders event from home instead of clicking. It
 * checks the one current order's status, then switches to the history tab to check the completed
 * order's status and cost. Finally it opens that order to check its product line, payment,
 * delivery and total.
 */
package com.dalrivel.master_element5.ui.fragment.my_orders;

import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrdersTest extends AppTestCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View onlyRow(MyOrdersListFragment list) {
        // Each tab must show exactly one row; getChildAt(0) is only read after that count is
        // reached.
        waitFor("rows", () -> list.rv_my_orders.getChildCount() == 1);
        return list.rv_my_orders.getChildAt(0);
    }

    @Test
    public void ordersInTabsAndOneOrder() {
        signedIn("375291112233");
        launch();
        waitForScreen(HomeFragment.class);
        post(new UserHomeEvents.OpenMyListOrders(0));
        MyOrdersListFragment list = waitForScreen(MyOrdersListFragment.class);
        assertEquals("Доставляется", text(onlyRow(list), R.id.tv_status_order));
        list.tv_history.performClick();
        // Settling after the tab click lets the list rebind, so that onlyRow then waits on the
        // history contents.
        settle();
        View row = onlyRow(list);
        assertEquals("Выполнен 329.00", text(row, R.id.tv_status_order) + " " + text(row, R.id.tv_cost_order));

        row.findViewById(R.id.ll_main_item_my_order).performClick();
        MyOrderDataFragment order = waitForScreen(MyOrderDataFragment.class);
        waitFor("order", () -> order.ll_product_container.getChildCount() == 1);
        assertEquals("Кофемолка Bosch TSM6A013B 329.00 Наличными Самовывоз 329.00",
                text(order.ll_product_container.getChildAt(0), R.id.tv_product_name) + " "
                        + text(order.ll_product_container.getChildAt(0), R.id.tv_product_price) + " "
                        + order.tv_method_pay.getText() + " " + order.tv_method_arrive.getText() + " " + order.tv_total.getText());
    }
}
