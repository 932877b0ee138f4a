/*
 * Fetches a request's location data for the map screen and hands it to OpenStreetMapView. Unlike
 * the injected presenters, it builds itself from the activity: it takes ApiManager from the
 * application component and attaches the activity as its view at construction. Each getLocation
 * call adds another subscription, and only destroy() cancels them together.
 */
package com.dalrivel.master_element5.ui.presenter.map;

import android.util.Log;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.map.OpenStreetMapActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.map.OpenStreetMapView;

/**
 * The master's route to a request: get_request_coordinates/{id}, polled by the activity.
 */
public class OpenStreetMapPresenter extends MvpBasePresenter<OpenStreetMapView> {

    private final ApiManager mApiManager;

    /**
     * The activity's application must be an Element5Application, or the cast throws.
     */
    public OpenStreetMapPresenter(OpenStreetMapActivity activity) {
        mApiManager = ((Element5Application) activity.getApplication()).getApplicationComponent().apiManager();
        attachView(activity);
    }

    public void getLocation(long id) {
        addSubscription(mApiManager.getLocation(id)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLocations(response);
                    }
                }, throwable -> {
                    // On error the failure is only logged and the loading indicator hidden; the
                    // view gets no error. A successful answer leaves the indicator as it was.
                    Log.d("ERROR_LOAD_ROAD", "getLocation " + throwable.getMessage());
                    showLoading(false);
                }));
    }

    public void showLoading(boolean show) {
        if (isViewAttached()) {
            getView().showLoading(show);
        }
    }
}
