/*
 * Callbacks of the compliments list: loading state, the list of Compliment items, and errors,
 * which come only as a Throwable.
 */
package com.dalrivel.master_element5.ui.presenter.view.compliment;

import com.dalrivel.master_element5.model.api.Compliment;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.List;

public interface ComplimentListView extends MvpView {
    void showLoading(boolean isShow);

    void showCompliments(List<Compliment> compliments);

    void showError(Throwable throwable);
}
