/*
 * Binds a MyDevice into a row and reports taps on view_layout_roe_my_device with mPosition; the
 * static brandModel builds the subtitle and can be used without a view.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.MyDevice;

import butterknife.ButterKnife;

/**
 * Row of the device park: the device's kind, its brand and model, the category icon, and the
 * protection mark when a service of the user covers the device.
 */
public class MyDeviceRowView extends BaseItemView<MyDevice> {

    TextView view_title_row_device;
    TextView view_descriprion_row_device;
    ImageView iv_icon_device_category;
    View view_layout_roe_my_device;
    View ll_icon_zashita;
    View ll_body_service_item;

    public MyDeviceRowView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.row_my_device, this);
        ButterKnife.bind(this);
        view_layout_roe_my_device.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(MyDevice device) {
        // A device without a category gets an empty title and, below, no icon.
        view_title_row_device.setText(device.technic_category != null ? device.technic_category.name : "");
        view_descriprion_row_device.setText(brandModel(device));
        // The protection mark depends only on whether prs_service is present.
        ll_icon_zashita.setVisibility(device.prs_service != null ? View.VISIBLE : View.GONE);
        // Glide loads the category image when there is one; otherwise the icon is cleared, so a
        // view bound again does not keep another device's icon.
        if (device.technic_category != null && !TextUtils.isEmpty(device.technic_category.image)) {
            Glide.with(getContext()).load(device.technic_category.image).into(iv_icon_device_category);
        } else {
            iv_icon_device_category.setImageDrawable(null);
        }
    }

    /**
     * "Brand Model", either part left out when empty.
     */
    public static String brandModel(MyDevice device) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(device.brand)) {
            text.append(device.brand);
        }
        if (!TextUtils.isEmpty(device.model)) {
            // The space is added only when a brand came first: brand A and model B give "A B",
            // model B alone gives "B", and both empty give an empty string.
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(device.model);
        }
        return text.toString();
    }
}
