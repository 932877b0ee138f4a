/*
 * Callbacks of a single device's data screen: loading, notice that the device was removed, and
 * errors.
 */
package com.dalrivel.master_element5.ui.presenter.view.park_devices;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface MyDevicesDataDeviceView extends MvpView {
    void showLoading(boolean isShow);

    void onDeviceRemoved();

    void showError(Throwable throwable);

    void showError(String message);
}
