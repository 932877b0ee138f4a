/*
 * Only removal talks to the server. Editing and the two requests post events on the bus that carry
 * the whole device. Removal shows the loader and then either the first server error or
 * onDeviceRemoved, hiding the loader on every path as long as the view is still there.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesDataDeviceView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * A device's pages: removal (park_technic/remove/{id}), editing, and a repair or setup request
 * for the device.
 */
public class MyDevicesDataDevicePresenter extends MvpBasePresenter<MyDevicesDataDeviceView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public MyDevicesDataDevicePresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void removeDevice(long id) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.removeDevice(id)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // A null error list is treated as success, as is an empty one. An answer
                        // with no errors calls onDeviceRemoved, and the view decides what comes
                        // next.
                        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
                            getView().showError(response.getErrors().get(0).getMessage());
                        } else {
                            getView().onDeviceRemoved();
                        }
                    }
                }, throwable -> {
                    // A failed call also hides the loader before the error is shown, so the screen
                    // is not left loading.
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void editDevice(MyDevice device) {
        mBus.post(new MyDeviceEvent.EditdDeviceEvent(device));
    }

    /**
     * Both request methods pass the whole device object, not only its id.
     */
    public void requestRepair(MyDevice device) {
        mBus.post(new RequestDialogEvent.RequestRepairMyDevice(device));
    }

    public void requestSetup(MyDevice device) {
        mBus.post(new RequestDialogEvent.SetupRequestMyDevice(device));
    }
}
