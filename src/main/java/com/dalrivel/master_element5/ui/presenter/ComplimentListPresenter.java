/*
 * Loading shows a progress indicator before the request and hides it in both outcomes, provided
 * the view is still attached. Opening a compliment makes no request: it posts an event with the
 * chosen item and leaves the rest to whoever receives it on the bus.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.model.api.Compliment;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.compliment.ComplimentListView;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The user's compliments (gifts/user/all); a tap opens one.
 */
public class ComplimentListPresenter extends MvpBasePresenter<ComplimentListView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public ComplimentListPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void loadCompliments() {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.loadCompliments()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // A missing data list becomes an empty one, so the view always gets a
                        // list, even when the user has no compliments.
                        getView().showCompliments(response.data != null ? response.data : new ArrayList<>());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    public void openCompliment(Compliment compliment) {
        mBus.post(new ComplimentEvent.OpenOpenDataCompliment(compliment));
    }
}
