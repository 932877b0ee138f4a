/*
 * Each call subscribes to one API request, registers it with the base presenter and acts only
 * while the view is attached. An answer with an empty error list counts as success; otherwise
 * showErrors turns the first error into an unauthorized exception or its text. Both send methods
 * show loading first, hide it in both outcomes, and join name and surname into one field with
 * getFio. A finished request leads to one of the view's own dialogs, and goToListRequests moves on
 * through the bus.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.content.Context;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.CreateRequestRepairView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Loads the form's lists (requests/info) and sends a repair request (add_prs) or a setup request
 * by a service number (add_master_install).
 */
public class CreateRequestRepairPresenter extends MvpBasePresenter<CreateRequestRepairView> {

    private final ApiManager mApiManager;
    private final Bus mBus;
    private final Context mContext;

    @Inject
    public CreateRequestRepairPresenter(ApiManager mApiManager, Bus mBus, Context mContext) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
        this.mContext = mContext;
    }

    public void getOrders() {
        addSubscription(mApiManager.checkRequestOrders()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        // The view stores the form's lists only when the server reports no errors.
                        if (response.getErrors().size() <= 0) {
                            getView().saveListLibrary(response);
                        } else {
                            showErrors(response);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }

    public void sendRequestRepair(String name, String surname, String phone, String serviceId, String technicCategory,
                                  String requestReason, String timeFrom, String timeTo, String description) {
        // The view is used here before any request, so these send methods expect it to be
        // attached.
        getView().showLoading(true);
        // The full name goes second and the phone third; for example, name "A " and surname " B"
        // are sent as "A B".
        addSubscription(mApiManager.sendRequestRepair(getFio(name, surname), phone, serviceId, technicCategory,
                requestReason, timeFrom, timeTo, description)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (response.getErrors().size() <= 0) {
                            getView().showDialogSuccessRepair();
                        } else {
                            showErrors(response);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void sendRequestSetup(String numberService, String name, String surname, String phone, String technicCategory,
                                 String description) {
        getView().showLoading(true);
        // Unlike the repair call, the service number comes first and the category comes before the
        // name.
        addSubscription(mApiManager.sendRequestSetupMaster(numberService, technicCategory, getFio(name, surname), phone, description)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (response.getErrors().size() <= 0) {
                            // The success text comes from the app resources, not from the answer.
                            getView().showDialogSuccessSetup(mContext.getString(R.string.request_setup_success));
                        } else {
                            showErrors(response);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void goToListRequests() {
        mBus.post(new RequestDialogEvent.ListRequest());
    }

    public void cancelRequest() {
        // Cancelling goes through the base presenter's destroy rather than through any single
        // subscription.
        destroy();
    }

    private String getFio(String name, String surname) {
        // Each part is trimmed and then the result is trimmed again, so an empty surname leaves no
        // trailing space: "A" and "" give "A".
        return (name.trim() + " " + surname.trim()).trim();
    }

    /**
     * Only the first error is shown; code 20 is reported as unauthorized.
     */
    private void showErrors(Response response) {
        // The list must hold at least one error, which the callers ensure by checking its size
        // first.
        if (response.getErrors().get(0).getCode() == 20) {
            getView().showError(new UnauthorizedException());
        } else {
            getView().showError(response.getErrors().get(0).getMessage());
        }
    }
}
