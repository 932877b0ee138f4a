/*
 * Asks the user what to do after permissions were refused. The flag from initArgs picks both the
 * message and the OK label in initViews. Each button dismisses first and then reports one boolean
 * to ResultListener, so the caller can request again or open settings once the dialog is gone.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Shown after the user refused permissions. With repeatRequest true it explains why they are
 * needed and offers to ask again; with false (refused for good) it offers the app's settings.
 * OK answers true, cancel answers false; back does not close it.
 */
public class NoPermissionsAndGoSettingsDialog extends BaseAlertDialog {

    TextView tv_no_permissions_message;
    TextView bt_no_permissions_ok;
    TextView bt_no_permissions_cancel;

    /**
     * Only chooses between the two texts. The listener's answer does not carry it, so the caller
     * has to remember which case it showed.
     */
    private boolean mRepeatRequest;
    private ResultListener mListener;

    public NoPermissionsAndGoSettingsDialog(Activity context, boolean repeatRequest, ResultListener listener) {
        super(context, repeatRequest, listener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mRepeatRequest = (boolean) args[0];
        mListener = (ResultListener) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_no_permissions;
    }

    @Override
    protected void initBindView(View view) {
        tv_no_permissions_message = (TextView) view.findViewById(R.id.tv_no_permissions_message);
        bt_no_permissions_ok = (TextView) view.findViewById(R.id.bt_no_permissions_ok);
        bt_no_permissions_cancel = (TextView) view.findViewById(R.id.bt_no_permissions_cancel);
    }

    @Override
    protected void initViews(View view) {
        tv_no_permissions_message.setText(mRepeatRequest ? R.string.need_grant_permission : R.string.no_permissions_go_settings);
        bt_no_permissions_ok.setText(mRepeatRequest ? R.string.permission_grant : R.string.permission_settings);
        // Outside taps are blocked as well, so the listener is reached only through the two
        // buttons.
        setCancelable(false);
        bt_no_permissions_ok.setOnClickListener(v -> {
            // Dismissing before the callback means a new dialog or the settings screen opened by
            // the listener does not appear under this one.
            dismiss();
            mListener.result(true);
        });
        bt_no_permissions_cancel.setOnClickListener(v -> {
            dismiss();
            mListener.result(false);
        });
    }

    public interface ResultListener {

        void result(boolean isOk);
    }
}
