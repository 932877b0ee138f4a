/*
 * Pages through the devices of the park, opening at the one that was tapped, and acts on whichever
 * device is shown. onCreate reads the chosen device and the list from the arguments; if no list
 * arrives, the chosen device alone forms the list, so a given device always has a page. mMyDevice
 * follows the selected page, and every action in clickSave uses it: remove after confirmation,
 * edit, request repair or setup, or fold the banner open and shut. The presenter reports back
 * through showLoading, onDeviceRemoved and the error methods.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.ListMyDevicesParselable;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.MyDevicesDataDevicePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesDataDeviceView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The devices of the park as swipeable pages, opened at the chosen one. The toolbar edits or
 * removes the device shown; its banner opens a repair or setup request for it.
 */
public class MyDevicesDataDeviceFragment extends BaseFragment<MyDevicesDataDeviceView, MyDevicesDataDevicePresenter> implements MyDevicesDataDeviceView {

    @Inject
    MyDevicesDataDevicePresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView toolbar_title_service_red_line;
    TextView toolbar_time_service_red_line;
    View rl_ic_trash_bin_tool_bar;
    View rl_ic_edit;
    View layout_my_device_red_view_view;
    View ll_content_red_line;
    View rl_need_setup;
    ImageView iv_down_;
    RelativeLayout create_loading_service;
    ViewPager fragment_my_device_pager;

    /**
     * Holds the device shown now. It starts as the device from the arguments and changes on every
     * page switch.
     */
    private MyDevice mMyDevice;
    /**
     * Starts empty, not null, so the count and the lookups still work when there are no arguments.
     */
    private ArrayList<MyDevice> mDevices = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMyDevice = arguments.getParcelable(MyDevice.class.getCanonicalName());
            ListMyDevicesParselable list = arguments.getParcelable(ListMyDevicesParselable.class.getCanonicalName());
            if (list != null && list.getMyDevices() != null) {
                mDevices = list.getMyDevices();
            }
        }
        // For example, arguments with a device but no list give a pager with one page showing that
        // device.
        if (mDevices.isEmpty() && mMyDevice != null) {
            mDevices.add(mMyDevice);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_devices_data_device;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public MyDevicesDataDevicePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        create_loading_service.setVisibility(View.GONE);
        // The banner content starts folded, with the down arrow.
        showContentRedLine(false);
        // The pages live inside this fragment, so they use the child fragment manager.
        fragment_my_device_pager.setAdapter(new DevicesPagerAdapter(getChildFragmentManager()));
        // Without animation, the pager opens directly on the chosen device; this needs the adapter
        // set first.
        fragment_my_device_pager.setCurrentItem(indexOf(mMyDevice), false);
        // The listener is added after the first jump, so showDevice below handles the first page
        // itself.
        fragment_my_device_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position always fits mDevices, because getCount returns the size of that
                // list.
                mMyDevice = mDevices.get(position);
                showDevice();
            }
        });
        showDevice();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_park_devices);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    /**
     * Matches by id, so a device is found even when the list holds a different object for it. For
     * example, with ids 4, 7 and 9 and the chosen id 7, the result is 1. A null or unlisted device
     * gives 0, the first page.
     */
    private int indexOf(MyDevice device) {
        for (int i = 0; device != null && i < mDevices.size(); i++) {
            if (mDevices.get(i).id == device.id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The banner names the service that covers the device shown, if there is one.
     */
    private void showDevice() {
        if (mMyDevice == null) {
            return;
        }
        toolbar_title_service_red_line.setText(R.string.my_device_need_help);
        // With a prs_service, the banner shows the service string filled with that service's name;
        // without one, it shows the leave-a-request text.
        toolbar_time_service_red_line.setText(mMyDevice.prs_service != null
                ? getString(R.string.my_device_service, mMyDevice.prs_service.name)
                : getString(R.string.my_device_leave_request));
    }

    private void showContentRedLine(boolean isShow) {
        ll_content_red_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The arrow points up while the content is open and down while it is folded.
        iv_down_.setImageResource(isShow ? R.drawable.ic_baseline_keyboard_arrow_up
                : R.drawable.ic_baseline_keyboard_arrow_down);
    }

    public void clickSave(View view) {
        // With no device there is no page to act on, so every click is ignored.
        if (mMyDevice == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_ic_trash_bin_tool_bar:
                DialogForWork dialog = new DialogForWork(getActivity(), Constants.DialogEnum.ARE_YOU_SURE, "",
                        getString(R.string.my_device_remove_question), "");
                dialog.setOnDialogResult((result, params) -> {
                    // Removal happens only on OK; any other result leaves the device as it is.
                    if (result == Constants.DialogResult.OK) {
                        mPresenter.removeDevice(mMyDevice.id);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_ic_edit:
                mPresenter.editDevice(mMyDevice);
                break;
            case R.id.cv_body_red_line:
                // The new state is the opposite of the current visibility.
                showContentRedLine(ll_content_red_line.getVisibility() != View.VISIBLE);
                break;
            case R.id.rl_need_repair:
                mPresenter.requestRepair(mMyDevice);
                break;
            case R.id.rl_need_setup:
                mPresenter.requestSetup(mMyDevice);
                break;
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        create_loading_service.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Back to the park, which loads its list again.
     */
    @Override
    public void onDeviceRemoved() {
        showMessage(getString(R.string.my_device_removed));
        getActivity().onBackPressed();
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showError(String message) {
        new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_ERROR, "", message, "").show();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    private class DevicesPagerAdapter extends FragmentStatePagerAdapter {

        DevicesPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed. Because the adapter keeps page state, pages out of
            // view may be destroyed and rebuilt through getItem.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page receives its device through newInstance arguments, so a rebuilt page shows
            // the same device.
            return MyDeviceSwipeFragment.newInstance(mDevices.get(position));
        }

        @Override
        public int getCount() {
            return mDevices.size();
        }
    }
}
