/*
 * The constructor's extra arguments come back in initArgs as an array in the same order, and
 * initViews then wires every view to one listener. The chosen grade is kept only in mRate, written
 * by setRate and read by getRate.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Rates the expert when the chat is closed: three rate icons, a comment, OK and cancel. Every
 * view's click goes to the listener of the caller, which picks the rate (setRate) or sends it.
 */
public class CloseChatDialog extends BaseAlertDialog {

    /**
     * None of these views is assigned in this class; they must be set before initViews runs, which
     * uses them without checks.
     */
    TextView tv_title_dialog;
    View iv_close_dialog;
    View bt_cancel_rate;
    View bt_ok_raten;
    ImageView iv_bad;
    ImageView iv_good;
    ImageView iv_very_good;
    EditText dialog_close_chat_comment_text;

    private String mTitle;
    private View.OnClickListener mClickListener;
    private String mRate;

    public CloseChatDialog(Activity context, String title, View.OnClickListener clickListener) {
        super(context, title, clickListener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        mClickListener = (View.OnClickListener) args[1];
        // Starts as an empty string, so getRate never returns null before a grade is chosen.
        mRate = "";
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_close_chat;
    }

    @Override
    protected void initViews(View view) {
        tv_title_dialog.setText(mTitle);
        // One listener gets all six clicks and must tell the views apart itself.
        iv_close_dialog.setOnClickListener(mClickListener);
        bt_cancel_rate.setOnClickListener(mClickListener);
        bt_ok_raten.setOnClickListener(mClickListener);
        iv_bad.setOnClickListener(mClickListener);
        iv_good.setOnClickListener(mClickListener);
        iv_very_good.setOnClickListener(mClickListener);
    }

    /**
     * Marks the chosen icon and keeps its rate for getRate().
     */
    public void setRate(RateExpert rateExpert, String rate) {
        mRate = rate;
        // The chosen icon is fully opaque and the others drop to 0.3; a null rateExpert dims all
        // three.
        iv_bad.setAlpha(rateExpert == RateExpert.BAD ? 1f : 0.3f);
        iv_good.setAlpha(rateExpert == RateExpert.GOOD ? 1f : 0.3f);
        iv_very_good.setAlpha(rateExpert == RateExpert.VERY_GOOD ? 1f : 0.3f);
    }

    public String getRate() {
        return mRate;
    }

    public String getComment() {
        // Trimmed, so a comment of only spaces comes back empty.
        return dialog_close_chat_comment_text.getText().toString().trim();
    }

    /**
     * The grade sent to close_chat_with_rating.
     */
    public enum RateExpert {
        BAD("1"), GOOD("2"), VERY_GOOD("3");

        private final String mRate;

        RateExpert(String rate) {
            mRate = rate;
        }

        /**
         * Returns the argument's rate, not this constant's:
         * RateExpert.BAD.getRate(RateExpert.GOOD) gives "2"; a null argument throws
         * NullPointerException.
         */
        public String getRate(RateExpert rateExpert) {
            return rateExpert.mRate;
        }
    }
}
