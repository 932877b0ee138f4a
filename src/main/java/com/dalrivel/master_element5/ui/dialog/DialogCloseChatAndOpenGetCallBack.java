/*
 * Two-button dialog that reports the choice as one boolean to the listener given at construction;
 * it does not dismiss itself, so closing it is up to that listener.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Asked when the bot's "request call" answer is tapped: yes closes the chat and opens the call
 * back screen, no leaves the chat as it is.
 */
public class DialogCloseChatAndOpenGetCallBack extends BaseAlertDialog {

    private OnResultListener mListener;

    public DialogCloseChatAndOpenGetCallBack(Activity context, OnResultListener listener) {
        super(context, listener);
    }

    @Override
    protected void initArgs(Object[] args) {
        // Index 0 is the listener passed through the base constructor.
        mListener = (OnResultListener) args[0];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_close_chat_open_call_back;
    }

    @Override
    protected void initBindView(View view) {
        // Each button answers only through the listener; a null listener makes the tap throw
        // NullPointerException.
        view.findViewById(R.id.bt_open_call_back).setOnClickListener(v -> mListener.onResult(true));
        view.findViewById(R.id.bt_cancel_call_back).setOnClickListener(v -> mListener.onResult(false));
    }

    public interface OnResultListener {
        void onResult(boolean isOpen);
    }
}
