/*
 * Offers three phone numbers plus chat and call-back options. clickCall first cancels the dialog
 * for any tap. It then either opens the dialer with the digits of the tapped number or calls back
 * into the CallFragment.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * The call tab's choice: one of the three numbers (opens the dialer), "write to us" (the chat),
 * "call us" (the call back form) or cancel. Every choice cancels the dialog, so its cancel
 * listener restores the bottom bar before the chosen screen opens.
 */
public class ListPhoneNumbersCallExpertDialog extends BaseAlertDialog {

    TextView tv_u_375_33_670_45_52;
    TextView tv_u_375_29_670_45_52;
    TextView tv_u_375_25_670_45_52;

    private Activity mActivity;
    private CallFragment mCallFragment;

    public ListPhoneNumbersCallExpertDialog(Activity context, CallFragment callFragment) {
        // The activity goes both to AlertDialog and into args, so initArgs receives the activity
        // and the callback as args[0] and args[1].
        super(context, context, callFragment);
    }

    @Override
    protected void initArgs(Object[] args) {
        mActivity = (Activity) args[0];
        mCallFragment = (CallFragment) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_list_phone_numbers_call_expert;
    }

    void clickCall(View view) {
        // An id outside the five cases still cancels the dialog and does nothing else.
        cancel();
        switch (view.getId()) {
            case R.id.tv_u_375_33_670_45_52:
            case R.id.tv_u_375_29_670_45_52:
            case R.id.tv_u_375_25_670_45_52:
                // Keeps only '+' and digits, so a label such as "+1 (234) 567-89" becomes
                // "+123456789".
                String number = ((TextView) view).getText().toString().replaceAll("[^+0-9]", "");
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_send_our_letter:
                mCallFragment.pressCallChat();
                break;
            case R.id.rl_call_our:
                mCallFragment.pressCallOur();
                break;
        }
    }

    public interface CallFragment {

        void pressCallChat();

        void pressCallOur();
    }
}
