/*
 * Runs a two-step review form: choosing a type card on the start view opens the e-mail and comment
 * form for that type. mShowEnum and mType hold the step shown and the type chosen, and
 * showStartView resets both along with the views. sendRate checks the fields and passes the type
 * and the text to SentRatePresenter, which answers through showLoading, showRateSent or showError.
 * The presenter is destroyed together with the fragment in onDestroy.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.dalrivel.master_element5.ui.presenter.SentRatePresenter;
import com.dalrivel.master_element5.ui.presenter.view.rate.SentRateView;

import javax.inject.Inject;

/**
 * A review of the shop. The start view offers its types (gratitude, remark, suggestion); a type
 * chosen opens the form (e-mail, comment), which back or cancel closes again (HomeActivity asks
 * getShowEnum / showStartView). Sent: type and text (with the e-mail) to add_review.
 */
public class SentRateFragment extends BaseFragment<SentRateView, SentRatePresenter> implements SentRateView {

    /**
     * START_VIEW shows only the type cards; RATE_VIEW also shows the form.
     */
    public enum SHOW_FRAGMENT {
        START_VIEW,
        RATE_VIEW
    }

    /**
     * The strings sent to the presenter as the review type for each card.
     */
    private static final String TYPE_GRATITUDE = "gratitude";
    private static final String TYPE_REMARK = "remark";
    private static final String TYPE_SENTENCE = "sentence";

    @Inject
    SentRatePresenter mPresenter;

    Toolbar mToolbar;
    LinearLayout ll_body_rate;
    RelativeLayout ll_view_select;
    CardView cv_gratitude;
    CardView cv_remark;
    CardView cv_sentence;
    ImageView iv_gratitude;
    ImageView iv_remark;
    ImageView iv_sentence;
    ImageView iv_remove_email;
    TextView mTitleToolbar;
    EditText user_email;
    EditText get_call_back__editText_comment;

    private SHOW_FRAGMENT mShowEnum = SHOW_FRAGMENT.START_VIEW;
    /**
     * Empty while no type is chosen; sendRate does nothing in that state.
     */
    private String mType = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sent_rate;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public SentRatePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        showStartView();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.rate_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    public SHOW_FRAGMENT getShowEnum() {
        return mShowEnum;
    }

    /**
     * Back to the choice of the review type; the form is hidden.
     */
    public void showStartView() {
        mShowEnum = SHOW_FRAGMENT.START_VIEW;
        mType = "";
        ll_view_select.setVisibility(View.VISIBLE);
        ll_body_rate.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps each mark's space in the layout, so showing one later
        // does not move the cards.
        iv_gratitude.setVisibility(View.INVISIBLE);
        iv_remark.setVisibility(View.INVISIBLE);
        iv_sentence.setVisibility(View.INVISIBLE);
    }

    private void showRateView(String type, ImageView selected) {
        // Resetting first clears the mark of any type chosen before, so at most one card is marked
        // at a time.
        showStartView();
        mShowEnum = SHOW_FRAGMENT.RATE_VIEW;
        mType = type;
        selected.setVisibility(View.VISIBLE);
        ll_body_rate.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for all clicks on the form, chosen by view id; any other id does nothing.
     */
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.cv_gratitude:
                showRateView(TYPE_GRATITUDE, iv_gratitude);
                break;
            case R.id.cv_remark:
                showRateView(TYPE_REMARK, iv_remark);
                break;
            case R.id.cv_sentence:
                showRateView(TYPE_SENTENCE, iv_sentence);
                break;
            case R.id.iv_remove_email:
                user_email.setText("");
                break;
            case R.id.ok_sent_rate:
                sendRate();
                break;
            case R.id.cancel_rate:
                // Cancel goes back to the type choice but keeps the e-mail and comment already
                // typed.
                showStartView();
                break;
        }
    }

    private void sendRate() {
        String email = user_email.getText().toString().trim();
        String comment = get_call_back__editText_comment.getText().toString().trim();
        // Stops a send before any type has been chosen.
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        // The e-mail is optional; only a non-empty one is checked, against the platform's address
        // pattern.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            user_email.setError(getString(R.string.rate_email_not_valid));
            return;
        }
        if (comment.isEmpty()) {
            get_call_back__editText_comment.setError(getString(R.string.place_required));
            return;
        }
        // A given e-mail is added to the comment on a new line, so the comment "Thanks" becomes
        // "Thanks", a line break, "E-mail: " and the address.
        String description = email.isEmpty() ? comment : comment + "\nE-mail: " + email;
        getPresenter().sentRate(mType, description);
    }

    @Override
    public void showLoading(boolean isShow) {
        // Disabling the send button while loading prevents a second tap from sending the review
        // twice; getView is null once the view has been destroyed.
        if (getView() != null) {
            getView().findViewById(R.id.ok_sent_rate).setEnabled(!isShow);
        }
    }

    /**
     * Thanks the user; the screen closes with the message.
     */
    @Override
    public void showRateSent() {
        // The fields and the type are reset before the dialog opens, so the form is empty if the
        // screen stays open.
        user_email.setText("");
        get_call_back__editText_comment.setText("");
        showStartView();
        DialogShowMessageOneButton dialog = new DialogShowMessageOneButton(getActivity(), getString(R.string.rate_sent),
                isOk -> getPresenter().close());
        // Dismissing the dialog without its button also closes the screen.
        dialog.setOnCancelListener(d -> getPresenter().close());
        dialog.show();
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showError(String error) {
        ((HomeActivity) getActivity()).showError(error);
    }

    @Override
    public void onDestroy() {
        // The presenter lasts until the fragment itself is destroyed, not only its view.
        mPresenter.destroy();
        super.onDestroy();
    }
}
