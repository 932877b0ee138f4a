/*
 * A yes/no dialog about a PersonResponse that cannot be cancelled. The constructor forwards the
 * person and the callback to BaseAlertDialog, and initArgs unpacks them by position. initBindView
 * wires the two answer buttons, and initViews formats the message with the person's phone. answer
 * writes the choice into the same person object, dismisses the dialog and only then calls back.
 */
package com.dalrivel.master_element5.ui.dialog.verification;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Asks whether the loyalty member the new phone belongs to is the user: the answer goes into the
 * person as do_join_account "true" (yes) or "false" (no), and the person back to the screen.
 */
public class DialogThisAreYou extends BaseAlertDialog {

    public interface OnAnswer {
        void onAnswer(PersonResponse person);
    }

    private TextView mMessageText;

    private PersonResponse mPerson;
    private OnAnswer mOnAnswer;

    public DialogThisAreYou(Activity activity, PersonResponse person, OnAnswer onAnswer) {
        // The argument positions are fixed: the person is at 0 and the callback is at 1, as
        // initArgs reads them.
        super(activity, person, onAnswer);
    }

    @Override
    protected void initArgs(Object[] args) {
        mPerson = (PersonResponse) args[0];
        mOnAnswer = (OnAnswer) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_this_are_you;
    }

    @Override
    protected void initBindView(View view) {
        mMessageText = (TextView) view.findViewById(R.id.tv_dialog_this_are_you_message);
        view.findViewById(R.id.tv_dialog_this_are_you_yes).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.tv_dialog_this_are_you_no).setOnClickListener(v -> answer(false));
    }

    @Override
    protected void initViews(View view) {
        // A null phone would be formatted as the text "null", so it is shown as an empty string
        // instead.
        String phone = mPerson.getTelephone() == null ? "" : mPerson.getTelephone();
        mMessageText.setText(getContext().getString(R.string.this_are_you_message, phone));
        // Back presses and taps outside do not close the dialog, so it closes through one of the
        // two buttons.
        setCancelable(false);
    }

    private void answer(boolean itIsMe) {
        // String.valueOf gives "true" or "false". This changes the caller's own PersonResponse,
        // not a copy.
        mPerson.do_join_account = String.valueOf(itIsMe);
        // Dismissing before the callback means the callback can open the next screen or dialog
        // with this one already gone.
        dismiss();
        mOnAnswer.onAnswer(mPerson);
    }
}
