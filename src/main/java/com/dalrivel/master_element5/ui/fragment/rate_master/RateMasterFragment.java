/*
 * Collects three star marks and a comment for one request, sends them through the presenter, and
 * gets its answer back in showFeedbackSent. mVersion counts confirmed sends. At 0, send() requires
 * all three marks and calls createFeedback; after that it requires a non-empty comment and calls
 * updateFeedback with the next version. Each confirmation raises the counter, locks the bars and
 * clears the input. The order is therefore always one create followed by any number of updates.
 */
package com.dalrivel.master_element5.ui.fragment.rate_master;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.RateMasterPresenter;
import com.dalrivel.master_element5.ui.presenter.view.rate.RateMasterView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Rating the master of a request (its id from the push or UserHomeEvents.OpenRateMaster): the work,
 * the appearance and the talk, with a comment. The first send creates the feedback; once sent,
 * the marks are fixed, the comment sent is shown with its time, and a further comment updates the
 * feedback.
 */
public class RateMasterFragment extends BaseFragment<RateMasterView, RateMasterPresenter> implements RateMasterView {

    @Inject
    RateMasterPresenter mPresenter;

    Toolbar toolbar;
    TextView mTitleToolbar;
    TextView tv_time_comment;
    TextView tv_comment_text_old;
    TextView tv_added_comment;
    RatingBar rb_master_work;
    RatingBar rb_master_dress;
    RatingBar rb_master_speak;

    /**
     * Request id sent with every call; 0 when setId was given null.
     */
    private long mId;
    /**
     * Number of sends the presenter has confirmed; 0 means no feedback exists yet. It lives only
     * in this instance, so a new fragment for the same request starts at 0 again.
     */
    private long mVersion = 0;

    public void setId(Long id) {
        // Unboxing a null Long would throw, so null is mapped to 0 first.
        mId = id == null ? 0 : id;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_rate_master;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public RateMasterPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        // The earlier comment and its time stay hidden until the first confirmed send fills them.
        tv_time_comment.setVisibility(View.GONE);
        tv_comment_text_old.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        toolbar.setTitle("");
        mTitleToolbar.setText(R.string.rate_master_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(toolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    /**
     * Routes by view id; a click from any other view does nothing.
     */
    void onClickRegisterSocial(View view) {
        switch (view.getId()) {
            case R.id.fragment_cancel_request_button:
                getPresenter().close();
                break;
            case R.id.fragment_send_request_button:
                send();
                break;
        }
    }

    private void send() {
        // Trimmed, so a comment of only spaces counts as empty when updating and is sent as ""
        // when creating.
        String comment = tv_added_comment.getText().toString().trim();
        if (mVersion == 0) {
            // getRating is a float that can hold half steps. Math.round turns 2.5 into 3 and 0.4
            // into 0, and 0 counts as no mark.
            int work = Math.round(rb_master_work.getRating());
            int dress = Math.round(rb_master_dress.getRating());
            int speak = Math.round(rb_master_speak.getRating());
            // All three marks are required for the first send, but the comment may be empty.
            if (work == 0 || dress == 0 || speak == 0) {
                Toast.makeText(getActivity(), R.string.rate_master_need_marks, Toast.LENGTH_SHORT).show();
                return;
            }
            getPresenter().createFeedback(mId, work, dress, speak, comment);
        } else {
            if (TextUtils.isEmpty(comment)) {
                tv_added_comment.setError(getString(R.string.place_required));
                return;
            }
            // The version asked for is one past the confirmed count. After the create, mVersion is
            // 1, so the first update sends 2 and, once confirmed, the next sends 3.
            getPresenter().updateFeedback(mId, mVersion + 1, comment);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // The presenter may answer after the view is gone. While a request runs, the send button
        // is disabled so it cannot be sent twice.
        if (getView() != null) {
            getView().findViewById(R.id.fragment_send_request_button).setEnabled(!isShow);
        }
    }

    /**
     * The feedback is kept: the marks are fixed, the comment sent is shown with its time.
     */
    @Override
    public void showFeedbackSent(String comment) {
        // Raising the counter is what moves the next send() into the update branch.
        mVersion++;
        // setIsIndicator makes the bars display-only, so the marks sent can no longer be changed.
        rb_master_work.setIsIndicator(true);
        rb_master_dress.setIsIndicator(true);
        rb_master_speak.setIsIndicator(true);
        // An empty comment leaves any comment and time shown earlier as they were.
        if (!TextUtils.isEmpty(comment)) {
            tv_comment_text_old.setText(comment);
            tv_comment_text_old.setVisibility(View.VISIBLE);
            // The time shown is the device clock at confirmation, in the device's locale, e.g.
            // 05.03.2024 14:07.
            tv_time_comment.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date()));
            tv_time_comment.setVisibility(View.VISIBLE);
        }
        // Clearing the field makes the next update start empty; the hint invites a further
        // comment.
        tv_added_comment.setText("");
        tv_added_comment.setHint(R.string.rate_master_add_comment);
        Toast.makeText(getActivity(), R.string.rate_master_sent, Toast.LENGTH_SHORT).show();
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
        mPresenter.destroy();
        super.onDestroy();
    }
}
