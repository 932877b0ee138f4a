/*
 * saveDevice and editDevice share one flow. Each shows the loader and sends its request; onAnswer
 * then hides the loader and either shows the first server error or runs the Action0 the caller
 * gave it. Adding posts the congratulation event with the category image, and editing goes back to
 * the device list. loadExploitationTime fills the view's list on its own and shows no loader.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesAnketaView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * The device questionnaire: adds a device (park_technic/add) or saves an edited one
 * (park_technic/edit). A refusal comes back in the answer's errors and is shown.
 */
public class MyDevicesAnketaPresenter extends MvpBasePresenter<MyDevicesAnketaView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public MyDevicesAnketaPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    /**
     * The editing screen gets only the device, so the list of exploitation times comes from
     * park_technic/info.
     */
    public void loadExploitationTime() {
        // Only the exploitation_time part of the categories answer is used; a null data shows
        // nothing.
        addSubscription(mApiManager.loadCategoriesList()
                .subscribe(response -> {
                    if (isViewAttached() && response.data != null) {
                        getView().setExploitationTime(response.data.exploitation_time);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }

    public void saveDevice(long technicCategoryId, String brand, String model, String exploitationTime,
                           int repaired, String imageCategory) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        // imageCategory is not sent to the server; it only rides along into the congratulation
        // event.
        addSubscription(mApiManager.saveDevice(technicCategoryId, brand, model, exploitationTime, repaired)
                .subscribe(response -> onAnswer(response,
                        () -> mBus.post(new MyDeviceEvent.ConcgratuationMyDevice(imageCategory))),
                        this::onFailure));
    }

    public void editDevice(long id, long technicCategoryId, String brand, String model, String exploitationTime,
                           int repaired) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.editDevice(id, technicCategoryId, brand, model, exploitationTime, repaired)
                .subscribe(response -> onAnswer(response,
                        () -> mBus.post(new MyDeviceEvent.ListMyDevices())),
                        this::onFailure));
    }

    /**
     * The Action0 holds the success step, so both save paths share the loader and error handling.
     * It runs only when the error list is null or empty.
     */
    private void onAnswer(Response response, Action0 onDone) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // A null error list counts as no errors here, the same as an empty one.
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            getView().showError(response.getErrors().get(0).getMessage());
        } else {
            onDone.call();
        }
    }

    /**
     * Also hides the loader, so a failed call does not leave the screen in its loading state.
     */
    private void onFailure(Throwable throwable) {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showError(throwable);
        }
    }
}
