/*
 * Displays one MyDevice taken from its arguments: the category name, the brand and model text
 * built by MyDeviceRowView.brandModel, and the category icon loaded with Glide. newInstance stores
 * the device under the canonical name of MyDevice, and initViews reads it back under the same key.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.dalrivel.master_element5.ui.views.MyDeviceRowView;

/**
 * One page of MyDevicesDataDeviceFragment's pager: a device's kind, brand and model and its
 * category icon.
 */
public class MyDeviceSwipeFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    TextView fragment_swipe_my_device_category;
    TextView fragment_swipe_my_device_model;
    ImageView fragment_icon_category;

    public static MyDeviceSwipeFragment newInstance(MyDevice device) {
        MyDeviceSwipeFragment fragment = new MyDeviceSwipeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyDevice.class.getCanonicalName(), device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_device_swipe;
    }

    @Override
    protected void initViews() {
        // If there are no arguments or no stored device, the method returns early and the views
        // keep their layout contents.
        MyDevice device = getArguments() != null
                ? getArguments().getParcelable(MyDevice.class.getCanonicalName()) : null;
        if (device == null) {
            return;
        }
        // A device without a category gets an empty name instead of failing.
        fragment_swipe_my_device_category.setText(device.technic_category != null ? device.technic_category.name : "");
        fragment_swipe_my_device_model.setText(MyDeviceRowView.brandModel(device));
        // The icon is loaded only when the category has a non-empty image address; otherwise the
        // layout's image stays.
        if (device.technic_category != null && !TextUtils.isEmpty(device.technic_category.image)) {
            Glide.with(this).load(device.technic_category.image).into(fragment_icon_category);
        }
    }
}
