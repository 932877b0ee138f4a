/*
 * Callbacks of the home activity: catalog data, errors, logout, account-removal dialogs,
 * notifications, restart, a refresh of user data, and the repair and setup request dialogs driven
 * by RequestDialogEvent events.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.model.api.Catalog;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.client.RemoveUserData;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface HomeActivityView extends MvpView {

    void showStockData(Catalog response);

    void showError(String details);

    void showError(Throwable throwable);

    void logout();

    void doLogout();

    /**
     * Both account-removal dialogs take the same RemoveUserData.
     */
    void showDialogRemoveUserTerms(RemoveUserData removeUserData);

    void showDialogRemoveUserConfirm(RemoveUserData removeUserData);

    void setTopPadding(int bottomPadding);

    void cancelAllNotifications();

    void restartActivity();

    void showRequestRepaireDialog(ListLibraryRequestOrders listLibraryRequestOrders);

    void refreshUserData(PersonResponse person);

    void onRequestRepair(RequestDialogEvent.RequestRepair requestRepair);

    /**
     * onSetupRequest is overloaded, so the event type, SetupRequest or ListRequest, chooses the
     * version.
     */
    void onSetupRequest(RequestDialogEvent.SetupRequest setupRequest);

    void onSetupRequest(RequestDialogEvent.ListRequest listRequest);
}
