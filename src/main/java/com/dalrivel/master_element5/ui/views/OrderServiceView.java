/*
 * Binds a RequestOrdersModel into a request card. Both the body and the history link call
 * onClickItem, which passes the tapped view and mPosition to mClickListener, so the listener tells
 * a body tap from a history tap by the view it gets.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;

import butterknife.ButterKnife;

/**
 * One request of the request list: title, device, date, number, status and, for a repair taken
 * by its act, the link to the repair's history. A tap on the row or on the link goes to the
 * click listener with the tapped view.
 */
public class OrderServiceView extends BaseItemView<RequestOrdersModel> {

    View card_view;
    View ll_body_order_service;
    TextView gift_title_order_service;
    TextView gift_description_order_service;
    TextView tv_service_time;
    TextView tv_id_cod_order;
    TextView tv_status_order;
    TextView tv_service_repair;
    TextView tv_service_history;
    Drawable status_order_green;
    Drawable status_order_yellow;

    public OrderServiceView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_order_service, this));
        ll_body_order_service.setOnClickListener(this::onClickItem);
        tv_service_history.setOnClickListener(this::onClickItem);
    }

    private void onClickItem(View view) {
        if (mClickListener != null) {
            mClickListener.onClickListener(view, mPosition);
        }
    }

    @Override
    public void setData(RequestOrdersModel model) {
        gift_title_order_service.setText(model.title);
        // A null product name counts as empty; a non-empty model is appended after a space, so
        // name N and model M give "N M".
        String device = model.product_name == null ? "" : model.product_name;
        if (model.product_model != null && !model.product_model.isEmpty()) {
            device = device + " " + model.product_model;
        }
        gift_description_order_service.setText(device);
        tv_service_time.setText(model.created_at);
        // The request code is inserted into the request_number resource string.
        tv_id_cod_order.setText(getResources().getString(R.string.request_number, model.code));
        tv_status_order.setText(model.status);
        // "green" in any letter case picks the green badge; every other value, null included,
        // picks the yellow one.
        tv_status_order.setBackground("green".equalsIgnoreCase(model.status_color) ? status_order_green : status_order_yellow);
        tv_service_repair.setText(getTypeText(model.type));
        // The history link is shown only when act_id is not 0.
        tv_service_history.setVisibility(model.act_id != 0 ? View.VISIBLE : View.GONE);
    }

    private String getTypeText(String type) {
        // "act" and "repair" get their own texts; any other type, null included, reads as setup.
        if ("act".equals(type)) {
            return getResources().getString(R.string.request_type_act);
        } else if ("repair".equals(type)) {
            return getResources().getString(R.string.request_type_repair);
        }
        return getResources().getString(R.string.request_type_setup);
    }
}
