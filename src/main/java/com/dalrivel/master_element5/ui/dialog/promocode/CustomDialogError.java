/*
 * Tells the user that a scanned barcode carried no promo code. initViews shows the message from
 * initArgs, and clickBt closes the dialog before asking the caller to resume scanning.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * A barcode without a promo code: the server's message and 'continue scanning' (SCAN).
 */
public class CustomDialogError extends BaseAlertDialog {

    /**
     * Comes from the ButterKnife binding in the base constructor, as initBindView is not
     * overridden.
     */
    TextView tv_body_custom_dialog;

    private String mMessage;
    private OnDialogResult mOnDialogResult;

    public CustomDialogError(Activity context, String message, OnDialogResult onDialogResult) {
        super(context, message, onDialogResult);
    }

    @Override
    protected void initArgs(Object[] args) {
        mMessage = (String) args[0];
        mOnDialogResult = (OnDialogResult) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_promo_code_error;
    }

    @Override
    protected void initViews(View view) {
        tv_body_custom_dialog.setText(mMessage);
    }

    /**
     * Every bound click reports SCAN, whatever the view. A null callback only closes the dialog,
     * and dismissing first keeps this dialog off screen when scanning restarts.
     */
    void clickBt(View view) {
        dismiss();
        if (mOnDialogResult != null) {
            mOnDialogResult.onDialogResult(Constants.DialogResult.SCAN);
        }
    }
}
