/*
 * What SentRatePresenter drives: loading, confirmation that the rating went out, and errors.
 */
package com.dalrivel.master_element5.ui.presenter.view.rate;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface SentRateView extends MvpView {
    void showLoading(boolean isShow);

    void showRateSent();

    void showError(Throwable throwable);

    void showError(String error);
}
