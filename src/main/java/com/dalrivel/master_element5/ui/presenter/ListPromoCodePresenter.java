/*
 * Drives the promo-code list screen. loadPromoCodes and readPromoCode switch the view's loader on,
 * run one request, and switch it off again both in the result callback and in the shared showError
 * path. scanPromoCode only posts an event. Every callback checks that the view is still attached
 * before touching it.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.promocode.ListPromoCodeView;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The user's promo codes (promotions/get_promocodes_by_client); one is opened through
 * promotions/read; the button opens the scanner.
 */
public class ListPromoCodePresenter extends MvpBasePresenter<ListPromoCodeView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public ListPromoCodePresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void loadPromoCodes() {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.checkListPromoCodes()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // A missing list becomes a new empty one, so showPromoCodes is never
                        // handed null.
                        getView().showPromoCodes(response.data != null ? response.data : new ArrayList<>());
                    }
                }, this::showError));
    }

    public void readPromoCode(long id) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        // The id goes to the request as its decimal string; for example, 42 becomes "42".
        addSubscription(mApiManager.getPromoCodeById(String.valueOf(id))
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // With no data the loader is hidden, but nothing else is shown.
                        if (response.data != null) {
                            getView().showPromoCode(response.data);
                        }
                    }
                }, this::showError));
    }

    public void scanPromoCode() {
        // false here, unlike the true that HomeFragmentPresenter sends when the user has no codes.
        mBus.post(new UserHomeEvents.openPromoCode(false));
    }

    private void showError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showError(throwable);
        }
    }
}
