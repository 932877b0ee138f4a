/*
 * What OpenStreetMapPresenter drives: the loading state and each MapAnswerResponse it receives.
 */
package com.dalrivel.master_element5.ui.presenter.view.map;

import com.dalrivel.master_element5.model.api.map.MapAnswerResponse;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface OpenStreetMapView extends MvpView {

    void showLoading(boolean loading);

    void showLocations(MapAnswerResponse response);
}
