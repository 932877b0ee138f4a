/*
 * Shown after a device is added: it loads the category image passed in the arguments and offers
 * two ways on. Both buttons only post an event on the injected Otto Bus, for the park list or for
 * adding another device, and leave the navigation to whoever subscribes to the bus.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Shown once a device is added: the category's picture, then on to the park or to adding
 * another device.
 */
public class MyDevicesConcgratuationFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    ImageView iv_logo_category;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_devices_concgratuation;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The image address is read under the key "Image_bg+category", so whoever opens this
        // screen must store it under that exact key.
        String image = getArguments() != null ? getArguments().getString("Image_bg+category") : null;
        // A missing or empty address leaves the layout's default image.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(iv_logo_category);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_park_devices);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void onClicktv_park_my_device() {
        mBus.post(new MyDeviceEvent.ListMyDevices());
    }

    public void onClicktv_add_device_park_my_device() {
        // Posts AddNewDeviceNoBack, a different event from the one posted by the park button.
        mBus.post(new MyDeviceEvent.AddNewDeviceNoBack());
    }
}
