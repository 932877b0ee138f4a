/*
 * Shows the loyalty terms as HTML, with agree and cancel buttons and no way out by back or outside
 * taps. initViews parses the HTML and swaps each link's URLSpan for a ClickableSpan that hands the
 * URL to the listener instead of opening it. It also enables link movement so taps reach those
 * spans. clickViews turns the two buttons into one boolean.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * The loyalty programme's terms (HTML from the server's bpm_terms) with agree and cancel. A link
 * in the terms (the rules' PDF) goes to openPdfView; the buttons answer clickResult(true/false).
 */
public class InfoBonusCardDialog extends BaseAlertDialog {

    public interface ClickListenerInfoCard {
        void clickResult(boolean agree);

        void openPdfView(String url);
    }

    TextView tv_dialog_info_title;
    TextView tv_dialog_info_text;
    TextView tv_dialog_info_cancel;
    TextView tv_dialog_info_ok;

    private String mTitle;
    private String mText;
    private String mOkText;
    private ClickListenerInfoCard mListener;

    public InfoBonusCardDialog(Activity activity, String title, String text, String okText, ClickListenerInfoCard listener) {
        super(activity, title, text, okText, listener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        mText = (String) args[1];
        mOkText = (String) args[2];
        mListener = (ClickListenerInfoCard) args[3];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_info_bonus_card;
    }

    @Override
    protected void initViews(View view) {
        tv_dialog_info_title.setText(mTitle);
        // An empty or null title hides the title view instead of leaving a blank row.
        tv_dialog_info_title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tv_dialog_info_ok.setText(mOkText);

        // Html.fromHtml returns a Spanned; copying it into a SpannableStringBuilder lets spans be
        // removed and added.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(mText));
        // getSpans returns an array, so removing and adding spans inside the loop does not change
        // what is iterated.
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            // The range is read before removal, because getSpanStart and getSpanEnd return -1 once
            // the span is gone.
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The URL is captured per span, so each link passes its own address.
                    mListener.openPdfView(url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_dialog_info_text.setText(text);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tv_dialog_info_text.setMovementMethod(LinkMovementMethod.getInstance());
        // Back and outside taps do nothing, so the user has to answer with one of the buttons.
        setCancelable(false);
    }

    /**
     * Any id other than tv_dialog_info_ok, cancel included, reports false. Nothing here dismisses
     * the dialog, so the listener must close it.
     */
    void clickViews(View view) {
        mListener.clickResult(view.getId() == R.id.tv_dialog_info_ok);
    }
}
