/*
 * Gives every dialog of the app one construction path. Subclasses never inflate or attach a view
 * themselves; they return a layout id and override hooks. DialogResultListener lets callers
 * implement OnDialogResult through a single finish method.
 */
package com.dalrivel.master_element5.ui.dialog.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;

import butterknife.ButterKnife;

/**
 * AlertDialog with its own layout. The constructor runs, in this order: initArgs(args) with the
 * arguments after the activity, inflation of getLayoutDialog() into {@link #view}, the ButterKnife
 * binding of the subclass (its checked-in X_ViewBinding, if there is one), initBindView(view),
 * initViews(view), and setView(view). Fields a subclass sets in initArgs must not have
 * initializers, or the initializers overwrite them after this constructor returns.
 */
public abstract class BaseAlertDialog extends AlertDialog {

    protected View view;

    /**
     * args keep the order the subclass passed, and its initArgs casts them index by index, so a
     * mismatch fails with ClassCastException. The hooks run before the subclass constructor body
     * continues, so nothing that body sets is available to them.
     */
    public BaseAlertDialog(Activity context, Object... args) {
        super(context);
        initArgs(args);
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        view = getLayoutInflater().inflate(getLayoutDialog(), null);
        // Binding happens before initBindView and initViews, so ButterKnife-bound views can be
        // used in both.
        ButterKnife.bind(this, view);
        initBindView(view);
        initViews(view);
        setView(view);
    }

    protected abstract int getLayoutDialog();

    /**
     * Receives the constructor arguments that follow the activity.
     */
    protected void initArgs(Object[] args) {

    }

    /**
     * Finds the views of the layout and sets their listeners.
     */
    protected void initBindView(View view) {

    }

    /**
     * Fills the views.
     */
    protected void initViews(View view) {

    }

    /**
     * An OnDialogResult written as finish(result, values).
     */
    public interface DialogResultListener extends OnDialogResult {

        void finish(Constants.DialogResult result, Object... obj);

        @Override
        default void onDialogResult(Constants.DialogResult result, Object... params) {
            finish(result, params);
        }
    }
}
