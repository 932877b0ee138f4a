package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.model.api.GiftCodeResponse;
import com.dalrivel.master_element5.model.api.GiftCodesListResponse;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.StatusPRS;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * Callbacks of the home fragment: information, repair-request and gift dialogs, the PRS status,
 * gift lists, loading, errors, snackbars and a notice about storage permission.
 */
public interface HomeFragmentView extends MvpView {

    void showInformationDialog();

    void showRequestRepaireDialog(ListLibraryRequestOrders listOfRequestOrdersResponse);

    void checkRequestOrders();

    void setPrsStatus(StatusPRS response);

    void showListGifts(GiftCodesListResponse response);

    void showGiftDialog(GiftCodeResponse giftCodeResponse);

    /**
     * Despite its get prefix this returns nothing; it is a command to the view.
     */
    void getUserInfo();

    void showLoading(boolean b);

    void cancelSipCall();

    void showSuccessDialog();

    /**
     * Errors come as a Throwable or as ready text.
     */
    void showError(Throwable throwable);

    void showError(String error);

    void updateStatus(String status);

    void showSnack(String message);

    void showNoStoragePermissionSnackbar();
}
