/*
 * Adds Bundle persistence to ViewState: a save into the outgoing Bundle and a read from the
 * incoming one, which may hand back this same object, as HomeActivityViewState does.
 */
package com.dalrivel.master_element5.ui.activity.mosby;

import android.os.Bundle;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * A ViewState that survives in the activity's saved instance state Bundle.
 */
public interface RestoreableViewState<V extends MvpView> extends ViewState<V> {

    void saveInstanceState(Bundle out);

    /**
     * @return the restored view state, or null when the Bundle holds nothing to restore
     */
    RestoreableViewState<V> restoreInstanceState(Bundle in);
}
