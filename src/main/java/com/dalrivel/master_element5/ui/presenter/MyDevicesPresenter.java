/*
 * Loads the park once per call and hands the view a list. Navigation needs no server: each action
 * posts a MyDeviceEvent on the bus. openDevice sends the chosen device together with the whole
 * list it was picked from.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesView;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The user's device park: loads the list (park_technic/get) and leads on to a device's pages or
 * to adding a device.
 */
public class MyDevicesPresenter extends MvpBasePresenter<MyDevicesView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public MyDevicesPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void loadMyDevices() {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.checkMyParkDevices()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // Null data becomes an empty list, so showMyDevices never receives null.
                        getView().showMyDevices(response.data != null ? response.data : new ArrayList<>());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void addNewDevice() {
        // Posts AddNewDevice, unlike addFirstDevice, which posts AddNewDeviceNoBack; which one
        // runs is up to the caller.
        mBus.post(new MyDeviceEvent.AddNewDevice());
    }

    /**
     * With an empty park the list gives way to the choice of a category.
     */
    public void addFirstDevice() {
        mBus.post(new MyDeviceEvent.AddNewDeviceNoBack());
    }

    public void openDevice(MyDevice device, ArrayList<MyDevice> devices) {
        mBus.post(new MyDeviceEvent.DataDevice(device, devices));
    }
}
