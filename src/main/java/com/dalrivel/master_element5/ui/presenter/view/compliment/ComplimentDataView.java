/*
 * Error reporting only, as a Throwable or as ready text.
 */
package com.dalrivel.master_element5.ui.presenter.view.compliment;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface ComplimentDataView extends MvpView {
    void showError(Throwable throwable);

    void showError(String error);
}
