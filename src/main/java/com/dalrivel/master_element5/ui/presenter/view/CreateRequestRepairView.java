/*
 * Callbacks of the screen that creates repair or setup requests: the library lists for its form, a
 * success dialog for each request kind, loading and errors.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface CreateRequestRepairView extends MvpView {

    void saveListLibrary(ListLibraryRequestOrders listLibraryRequestOrders);

    void showDialogSuccessRepair();

    void showDialogSuccessSetup(String message);

    void showLoading(boolean isShow);

    void showError(Throwable error);

    void showError(String errorMessage);
}
