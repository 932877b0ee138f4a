package com.dalrivel.master_element5.ui.activity.mosby;

import android.os.Bundle;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * Keeps the ViewState next to the presenter delegate. Every method casts the callback to
 * MvpViewStateDelegateCallback, so the constructor must be given one.
 */
public class MvpViewStateInternalDelegate<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpInternalDelegate<V, P> {


    /**
     * Set when there is a view state for applyViewState to push into the view, and cleared when
     * there is none.
     */
    private boolean applyViewState = false;

    public MvpViewStateInternalDelegate(MvpViewStateDelegateCallback<V, P> delegateCallback) {
        super(delegateCallback);

    }

    /**
     * Creates or restore ViewState instance
     *
     * @param savedInstanceState saved bundle, may be null
     * @return true if an existing or restored view state has to be applied
     */
    public boolean createOrRestoreViewState(Bundle savedInstanceState) {
        MvpViewStateDelegateCallback<V, P> viewStateDelegateCallback =
                (MvpViewStateDelegateCallback<V, P>) delegateCallback;

        // Check if we already have a viewState
        if (viewStateDelegateCallback.getViewState() != null) {
            // An existing instance is reused as is and the Bundle is not read.
            applyViewState = true;
            return true;
        }

        // createViewState must never return null; a null fails here at once rather than later.
        viewStateDelegateCallback.setViewState(viewStateDelegateCallback.createViewState());
        if (viewStateDelegateCallback.getViewState() == null) {
            throw new NullPointerException("ViewState is null! Do you return null in createViewState() method?");
        }

        boolean viewStateRestored = false;

        // Check if we can restore the ViewState from the saved Bundle
        if (savedInstanceState != null && viewStateDelegateCallback.getViewState() instanceof RestoreableViewState) {
            // A null result means nothing usable was saved, so the fresh instance from
            // createViewState stays in place.
            RestoreableViewState restoredViewState = ((RestoreableViewState) viewStateDelegateCallback.getViewState()).restoreInstanceState(savedInstanceState);
            viewStateRestored = restoredViewState != null;
            if (viewStateRestored) {
                viewStateDelegateCallback.setViewState(restoredViewState);
                applyViewState = true;
            }
        }

        // Reached for a null Bundle, a ViewState that is not restorable, or a failed restore.
        if (!viewStateRestored) {
            applyViewState = false;
            return false;
        }

        return true;
    }

    /**
     * Applies the current view state to the view if necessary
     *
     * @return true if a view state restore actually took place
     */
    public boolean applyViewState() {
        MvpViewStateDelegateCallback<V, P> viewStateDelegateCallback =
                (MvpViewStateDelegateCallback<V, P>) delegateCallback;

        if (applyViewState) {
            // Restore the state

            boolean retainInstance = delegateCallback.isRetainInstance();

            // The restoring flag is on only while apply runs, so the view can tell replayed calls
            // from new ones.
            viewStateDelegateCallback.setRestoringViewState(true);

            viewStateDelegateCallback.getViewState().apply(viewStateDelegateCallback.getMvpView(), retainInstance);

            // Make sure we're no longer in an old-view-state-restored mode.
            viewStateDelegateCallback.setRestoringViewState(false);

            // Notify the callback after the view state has been applied.
            viewStateDelegateCallback.onViewStateInstanceRestored(retainInstance);
            return true;

        } else {
            // There was no viewState to restore
            viewStateDelegateCallback.onNewViewStateInstance();
            return false;
        }
    }

    public void saveViewState(Bundle outState) {
        MvpViewStateDelegateCallback<V, P> viewStateDelegateCallback =
                (MvpViewStateDelegateCallback<V, P>) delegateCallback;

        boolean retainInstance = viewStateDelegateCallback.isRetainInstance();

        // The ViewState is written to the Bundle only if the instance is not retained
        if (viewStateDelegateCallback == null) {
            throw new NullPointerException("ViewStateSupport can not be null");
        }
        ViewState viewState = viewStateDelegateCallback.getViewState();
        if (viewState == null) {
            throw new NullPointerException("ViewState is null! That's not allowed");
        }

        // A retained instance survives in memory, so nothing is written to the Bundle.
        if (viewState != null && viewState instanceof RestoreableViewState && !retainInstance) {
            ((RestoreableViewState) viewState).saveInstanceState(outState);
        }

        if (retainInstance) {
            // The kept ViewState must be replayed into the new view on the next applyViewState.
            applyViewState = true;
        }

    }


}
