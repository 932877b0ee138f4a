/*
 * Shows the devices of the user's park and leaves every navigation step to the presenter.
 * initViews sets up the list and asks the presenter to load it. The result arrives in
 * showMyDevices, which fills the adapter or, when the park is empty, asks the presenter for the
 * first-device path instead. A tap passes the tapped device along with the whole list, so the
 * device pages can swipe through every device.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.MyDevicesAdapter;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.MyDevicesPresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's device park. A tap on a device opens its pages; the button adds a device. With an
 * empty park the screen gives way to the choice of a category.
 */
public class MyDevicesFragment extends BaseFragment<MyDevicesView, MyDevicesPresenter> implements MyDevicesView {

    @Inject
    MyDevicesPresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    /**
     * The loading overlay stays hidden until showLoading(true) is called.
     */
    RelativeLayout mLoadingService;
    RecyclerView rv_my_devices;
    FloatingActionButton fab;

    private MyDevicesAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_devices;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public MyDevicesPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        mLoadingService.setVisibility(View.GONE);
        mAdapter = new MyDevicesAdapter();
        mAdapter.setClickListener((view, position) ->
                getPresenter().openDevice(mAdapter.getItem(position), new ArrayList<>(mAdapter.getData())));
        rv_my_devices.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_devices.setAdapter(mAdapter);
        getPresenter().loadMyDevices();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_park_devices);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void onClickAdDevice() {
        // The add button calls addNewDevice, which is a different presenter call from the
        // addFirstDevice used when the park is empty.
        getPresenter().addNewDevice();
    }

    @Override
    public void showLoading(boolean isShow) {
        mLoadingService.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMyDevices(List<MyDevice> devices) {
        // An empty park never reaches the adapter, which keeps whatever it showed before. This
        // code expects the list itself to be non-null.
        if (devices.isEmpty()) {
            getPresenter().addFirstDevice();
        } else {
            mAdapter.setData(devices);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
