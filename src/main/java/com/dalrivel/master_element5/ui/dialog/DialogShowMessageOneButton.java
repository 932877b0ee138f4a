/*
 * Shows one message with an OK button. The text and the result callback arrive through initArgs,
 * initViews writes the text, and bt_ok_successClick reports the result and then closes the dialog.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * A message with one OK button. OK reports isOk(true) and dismisses the dialog; only a cancel
 * (back, outside touch) reaches the caller's OnCancelListener.
 */
public class DialogShowMessageOneButton extends BaseAlertDialog {

    TextView tv_title_success;

    private String mMessage;
    private DialogResult mDialogResult;

    public DialogShowMessageOneButton(Activity context, String message, DialogResult dialogResult) {
        super(context, message, dialogResult);
    }

    @Override
    protected void initArgs(Object[] args) {
        mMessage = (String) args[0];
        mDialogResult = (DialogResult) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_show_message_one_button;
    }

    @Override
    protected void initViews(View view) {
        tv_title_success.setText(mMessage);
    }

    /**
     * Reports before dismissing. A null DialogResult only closes the dialog, and dismiss does not
     * run an OnCancelListener.
     */
    void bt_ok_successClick() {
        if (mDialogResult != null) {
            mDialogResult.isOk(true);
        }
        dismiss();
    }

    /**
     * The only call, from the OK button, always passes true.
     */
    public interface DialogResult {
        void isOk(boolean isTrue);
    }
}
