package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * The guard's terms: title and text, "cancel" and "I agree". Both buttons report to the listener
 * with the clicked view; "I agree" is enabled once the text has been scrolled to its end.
 */
public class TermsGuardDialog extends BaseAlertDialog {

    TextView title_guard;
    TextView text_body;
    TextView cancel_guard;
    TextView i_agree_guard;
    ScrollView scroll_terms;

    private String mTitle;
    private String mText;
    private View.OnClickListener mListener;

    public TermsGuardDialog(Activity context, String title, String text, View.OnClickListener listener) {
        super(context, title, text, listener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        mText = (String) args[1];
        mListener = (View.OnClickListener) args[2];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_terms_guard;
    }

    @Override
    protected void initViews(View view) {
        title_guard.setText(mTitle);
        text_body.setText(mText);
        // Neither button dismisses the dialog; the listener decides by view id and has to close
        // it.
        cancel_guard.setOnClickListener(v -> mListener.onClick(v));
        i_agree_guard.setOnClickListener(v -> mListener.onClick(v));
    }

    /**
     * Call once the dialog is shown: from then on "I agree" follows the scroll position.
     */
    public void enableDisableView() {
        scroll_terms.getViewTreeObserver().addOnScrollChangedListener(this::updateAgree);
        // The posted call runs after layout, when heights are known, so text short enough to need
        // no scrolling enables the button at once.
        scroll_terms.post(this::updateAgree);
    }

    private void updateAgree() {
        // The ScrollView's single child holds the text. With no child, the button counts as at the
        // end and is enabled.
        View content = scroll_terms.getChildAt(0);
        boolean atEnd = content == null
                || scroll_terms.getScrollY() + scroll_terms.getHeight() >= content.getBottom() - 4;
        i_agree_guard.setEnabled(atEnd);
        i_agree_guard.setAlpha(atEnd ? 1f : 0.4f);
    }
}
