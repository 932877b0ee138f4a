/*
 * Each call subscribes to one API request, hands the subscription to the base presenter, and has
 * every callback check first that the view is still attached. Marking a compliment viewed reports
 * only failures. Removing one either shows the server's first error or posts a bus event that
 * returns the screen to the list.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.compliment.ComplimentDataView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * One compliment: marked viewed when opened (gifts/view), removed on request (gifts/remove), after
 * which the screen goes back to the list.
 */
public class ComplimentDataPresenter extends MvpBasePresenter<ComplimentDataView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public ComplimentDataPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void readCompliment(long id) {
        addSubscription(mApiManager.readComplimentNotification(id)
                .subscribe(response -> {
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }

    public void removeCompliment(long id) {
        addSubscription(mApiManager.removeCompliment(id)
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A non-empty error list means the server refused; only its first message is
                    // shown and the screen stays.
                    if (response.getErrors().size() > 0) {
                        getView().showError(response.getErrors().get(0).getMessage());
                    } else {
                        mBus.post(new UserHomeEvents.UserCallSwitchBack());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }
}
