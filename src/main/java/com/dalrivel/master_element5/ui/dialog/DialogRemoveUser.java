/*
 * Shows the server's profile-deletion text with two buttons that share one listener. The base
 * constructor hands the text and listener to initArgs, then initBindView finds the three views by
 * id, and initViews fills them. The fields are therefore ready before any view is touched.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * A text from the server (the terms of deleting the profile, then the confirmation) with
 * "agree" (R.id.i_agree) and "cancel"; both report their view to the listener.
 */
public class DialogRemoveUser extends BaseAlertDialog {

    TextView tv_remove_user_text;
    TextView i_agree;
    TextView i_disagree;

    private String mText;
    private View.OnClickListener mClickListener;

    public DialogRemoveUser(Activity context, String text, View.OnClickListener clickListener) {
        super(context, text, clickListener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mText = (String) args[0];
        mClickListener = (View.OnClickListener) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_remove_user;
    }

    @Override
    protected void initBindView(View view) {
        tv_remove_user_text = (TextView) view.findViewById(R.id.tv_remove_user_text);
        i_agree = (TextView) view.findViewById(R.id.i_agree);
        i_disagree = (TextView) view.findViewById(R.id.i_disagree);
    }

    @Override
    protected void initViews(View view) {
        // A null text becomes an empty string rather than reaching setText as null.
        tv_remove_user_text.setText(mText == null ? "" : mText);
        // Agree and cancel share mClickListener, so the caller tells them apart by the clicked
        // view's id (R.id.i_agree or R.id.i_disagree). Neither button closes the dialog here.
        i_agree.setOnClickListener(mClickListener);
        i_disagree.setOnClickListener(mClickListener);
    }
}
