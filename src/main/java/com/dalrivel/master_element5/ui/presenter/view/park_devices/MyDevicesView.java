/*
 * Callbacks of the device list: loading, the list of MyDevice items, and errors as a Throwable.
 */
package com.dalrivel.master_element5.ui.presenter.view.park_devices;

import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.List;

public interface MyDevicesView extends MvpView {
    void showLoading(boolean isShow);

    void showMyDevices(List<MyDevice> devices);

    void showError(Throwable throwable);
}
