/*
 * getOrders and sendRequest each subscribe to one API request registered with the base presenter,
 * and act only while the view is attached. A response whose error list is empty counts as success;
 * otherwise only the first error is shown. returnToHome makes no request and only posts a bus
 * event.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.GetCallbackView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Loads the device categories (requests/info) and sends the call-back request (api/get_callback).
 */
public class GetCallbackPresenter extends MvpBasePresenter<GetCallbackView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public GetCallbackPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void getOrders() {
        addSubscription(mApiManager.checkRequestOrders()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        if (response.getErrors().size() <= 0) {
                            getView().saveListLibrary(response);
                        } else if (response.getErrors().get(0).getCode() == 20) {
                            getView().showError(new UnauthorizedException());
                        } else {
                            getView().showError(response.getErrors().get(0).getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }

    public void sendRequest(String uid, int serviceId, String userName, String phone, String category, String comment,
                            String timeFrom, String timeTo) {
        // The view is used before the request, so it must be attached when this is called.
        getView().showLoading(true);
        addSubscription(mApiManager.getCallBackCall(uid, serviceId, userName, phone, category, comment, timeFrom, timeTo)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        // The loading indicator is hidden in both outcomes before the result is
                        // shown.
                        getView().showLoading(false);
                        if (response.getErrors().size() <= 0) {
                            getView().showSuccessDialog();
                        } else {
                            getView().showError(response.getErrors().get(0).getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void returnToHome() {
        mBus.post(new UserHomeEvents.returnToHome());
    }
}
