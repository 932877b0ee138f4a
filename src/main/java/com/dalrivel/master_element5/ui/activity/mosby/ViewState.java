package com.dalrivel.master_element5.ui.activity.mosby;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * The state of a view that can be replayed into a new instance of that view.
 */
public interface ViewState<V extends MvpView> {

    /**
     * Puts the stored state into the view.
     *
     * @param retained true if the instance was retained in memory, false if it was read back from
     *                 a Bundle
     */
    void apply(V view, boolean retained);
}
