/*
 * Binds an OrderModel into an order row; clickItem reports this whole view with mPosition to
 * mClickListener and does nothing without a listener.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.my_orders.OrderModel;

import butterknife.ButterKnife;

/**
 * Row of the shop orders list: number, date and time, total and status.
 */
public class MyOrderView extends BaseItemView<OrderModel> {

    TextView tv_time_date_order;
    TextView tv_number_order;
    TextView tv_date_order;
    TextView tv_cost_order;
    TextView tv_status_order;

    public MyOrderView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_my_order, this));
    }

    void clickItem() {
        if (mClickListener != null) {
            mClickListener.onClickListener(this, mPosition);
        }
    }

    @Override
    public void setData(OrderModel order) {
        // The order number is inserted into the orders_number resource string, so its wording
        // comes from resources.
        tv_number_order.setText(getResources().getString(R.string.orders_number, order.number));
        // Date and time arrive as strings and are shown without formatting.
        tv_date_order.setText(order.date);
        tv_time_date_order.setText(order.time);
        tv_cost_order.setText(order.total);
        tv_status_order.setText(order.status);
        // Active orders show their status in color_green, all others in color_text_secondary.
        tv_status_order.setTextColor(getResources().getColor(order.is_active ? R.color.color_green : R.color.color_text_secondary));
    }
}
