/*
 * Callbacks of the device questionnaire: loading, the exploitation-time choices as strings, and
 * errors as a Throwable or as text.
 */
package com.dalrivel.master_element5.ui.presenter.view.park_devices;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.ArrayList;

public interface MyDevicesAnketaView extends MvpView {
    void showLoading(boolean isShow);

    void setExploitationTime(ArrayList<String> exploitationTime);

    void showError(Throwable throwable);

    void showError(String message);
}
