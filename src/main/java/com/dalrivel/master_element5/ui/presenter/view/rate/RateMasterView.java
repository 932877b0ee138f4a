/*
 * Callbacks for rating the master: loading, a confirmation carrying the sent comment, and errors.
 */
package com.dalrivel.master_element5.ui.presenter.view.rate;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface RateMasterView extends MvpView {
    void showLoading(boolean isShow);

    void showFeedbackSent(String comment);

    void showError(Throwable throwable);

    void showError(String error);
}
