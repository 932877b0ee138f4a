/*
 * Asks the API for the category tree and passes the whole response to the view, or the failure to
 * its error display. Both callbacks check that the view is still attached, because the answer may
 * arrive after the screen is gone. The subscription goes to the base presenter, so it is released
 * together with the presenter.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.AddMyDeviceView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Categories of the device park (park_technic/info); a chosen child category opens the
 * questionnaire.
 */
public class AddMyDevicePresenter extends MvpBasePresenter<AddMyDeviceView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public AddMyDevicePresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void loadCategories() {
        addSubscription(mApiManager.loadCategoriesList()
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showCategories(response);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }

    public void selectCategory(ChildrenCategory childrenCategory, RequestCategoriesList response) {
        // The event carries the full response next to the chosen child, so its receiver has the
        // whole tree without a second request.
        mBus.post(new MyDeviceEvent.AnketaDevice(childrenCategory, response));
    }
}
