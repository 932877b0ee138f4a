/*
 * Extends the presenter contract with the ViewState a view keeps, a flag for the span in which it
 * is replayed, and two hooks that tell a replayed state from a fresh start.
 */
package com.dalrivel.master_element5.ui.activity.mosby;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * What MvpViewStateInternalDelegate needs from a view that keeps a ViewState.
 */
public interface MvpViewStateDelegateCallback<V extends MvpView, P extends MvpPresenter<V>>
        extends BaseMvpDelegateCallback<V, P> {

    ViewState<V> getViewState();

    void setViewState(ViewState<V> viewState);

    /**
     * Must not return null.
     */
    ViewState<V> createViewState();

    void setRestoringViewState(boolean restoringViewState);

    boolean isRestoringViewState();

    /**
     * instanceStateRetained is true when the state came from memory and false when it was read
     * from a Bundle.
     */
    void onViewStateInstanceRestored(boolean instanceStateRetained);

    /**
     * Called instead of onViewStateInstanceRestored when there was no view state to apply.
     */
    void onNewViewStateInstance();
}
