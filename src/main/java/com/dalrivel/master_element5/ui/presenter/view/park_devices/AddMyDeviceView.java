/*
 * Callbacks for adding a device: the category list to choose from, and errors as a Throwable.
 */
package com.dalrivel.master_element5.ui.presenter.view.park_devices;

import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface AddMyDeviceView extends MvpView {
    void showCategories(RequestCategoriesList response);

    void showError(Throwable throwable);
}
