/*
 * Saving writes one boolean under its own key; restoring hands back this very object when the flag
 * is there and null otherwise; applying changes nothing.
 */
package com.dalrivel.master_element5.ui.activity.mosby;

import android.os.Bundle;

import com.dalrivel.master_element5.ui.presenter.view.HomeActivityView;

/**
 * HomeActivity keeps its screen in the fragment back stack, so this state holds no data. It only
 * marks in the Bundle that there was an earlier instance, so a recreated activity is told about
 * a restore (onViewStateInstanceRestored) rather than a fresh start (onNewViewStateInstance).
 */
public class HomeActivityViewState implements RestoreableViewState<HomeActivityView> {

    private static final String KEY_HOME_VIEW_STATE = "HomeActivityViewState";

    @Override
    public void saveInstanceState(Bundle out) {
        out.putBoolean(KEY_HOME_VIEW_STATE, true);
    }

    @Override
    public RestoreableViewState<HomeActivityView> restoreInstanceState(Bundle in) {
        // A null Bundle, or one saved without the flag as on a first launch, gives null, meaning
        // nothing to restore.
        if (in != null && in.getBoolean(KEY_HOME_VIEW_STATE, false)) {
            return this;
        }
        return null;
    }

    @Override
    public void apply(HomeActivityView view, boolean retained) {

    }
}
