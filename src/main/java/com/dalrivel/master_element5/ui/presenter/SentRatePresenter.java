/*
 * Sends the user's rating of the shop and reports the outcome to the attached SentRateView.
 * sentRate shows the loading state, starts the ApiManager request and registers it with the base
 * class so destroy() can cancel it. The answer either shows the first server error message or
 * confirms that the rating went out. close() only posts a bus event and touches no view.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.rate.SentRateView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * A review of the shop: its type and text go to five_element/add_review.
 */
public class SentRatePresenter extends MvpBasePresenter<SentRateView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public SentRatePresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void sentRate(String type, String description) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.sentRate(type, description)
                .subscribe(response -> {
                    // The view may have detached while the request ran, and getView() would then
                    // be null.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showLoading(false);
                    // Only the first error is shown; an empty error list counts as success.
                    if (response.getErrors().size() > 0) {
                        getView().showError(response.getErrors().get(0).getMessage());
                    } else {
                        getView().showRateSent();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void close() {
        mBus.post(new UserHomeEvents.UserCallSwitchBack());
    }
}
