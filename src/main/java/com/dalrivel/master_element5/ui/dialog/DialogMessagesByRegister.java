/*
 * Non-cancelable dialog with a code field: clickBt, once bound to its buttons, tells them apart by
 * id, and on either answer dismisses the dialog before calling the result listener.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * The server's message of an auth step that waits for a code (the SMS code of a forgotten
 * password) with a field for it: OK answers OK with the code typed, cancel answers CANCEL.
 */
public class DialogMessagesByRegister extends BaseAlertDialog {

    /**
     * These views are not assigned in this class; they must be set before initViews and clickBt
     * use them.
     */
    EditText et_input_text;
    TextView tv_message_body;
    TextView cancel_bt;
    TextView ok_bt;

    private String mMessage;
    private OnDialogResult mOnDialogResult;

    public DialogMessagesByRegister(Activity activity, String message, OnDialogResult onDialogResult) {
        super(activity, message, onDialogResult);
    }

    @Override
    protected void initArgs(Object[] args) {
        mMessage = (String) args[0];
        mOnDialogResult = (OnDialogResult) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_messages_by_register;
    }

    @Override
    protected void initViews(View view) {
        tv_message_body.setText(mMessage);
        // Back presses and touches outside do not close it.
        setCancelable(false);
    }

    void clickBt(View view) {
        // Any view other than ok_bt counts as cancel.
        if (view.getId() == R.id.ok_bt) {
            String code = et_input_text.getText().toString().trim();
            // A blank code keeps the dialog open with an error on the field, and the listener is
            // not called.
            if (code.isEmpty()) {
                et_input_text.setError(getContext().getString(R.string.activation_error));
                return;
            }
            dismiss();
            // OK carries the trimmed code as an extra argument; CANCEL carries none.
            mOnDialogResult.onDialogResult(Constants.DialogResult.OK, code);
        } else {
            dismiss();
            mOnDialogResult.onDialogResult(Constants.DialogResult.CANCEL);
        }
    }
}
