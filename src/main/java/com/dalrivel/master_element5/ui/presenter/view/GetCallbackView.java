/*
 * Callbacks of the callback-request screen. Besides loading, success and errors, it stores the
 * library lists and exposes its root View to the presenter.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import android.view.View;

import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface GetCallbackView extends MvpView {

    void showLoading(boolean show);

    void showSuccessDialog();

    void showError(Throwable e);

    void showError(String message);

    void saveListLibrary(ListLibraryRequestOrders listLibraryRequestOrders);

    View getRootView();
}
