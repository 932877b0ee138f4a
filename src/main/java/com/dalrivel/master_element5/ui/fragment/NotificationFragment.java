/*
 * Shows one notification whose fields setData fills before the views are built. As soon as the
 * views are ready it marks the notification read on the server, and the toolbar's right-hand text
 * deletes it. Both requests end by asking HomeActivity to reload the user's info, and a deletion
 * also goes back one screen. All requests share one CompositeSubscription that onDestroyView
 * clears, and the protected members let a subclass change the title, the data shown or the read
 * step.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.dalrivel.master_element5.ui.views.NotificationView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * One notification: its title, date and text. Opening it marks it read (notifications/read/{id});
 * the toolbar's right action deletes it (notifications/remove/{id}). Either way the badge is
 * refreshed from the user's data.
 */
public class NotificationFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    protected ApiManager mApiManager;
    @Inject
    protected Bus mBus;

    TextView mTitleText;
    TextView mDateText;
    TextView mDescriptionText;
    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView toolbar_title_right_text_view;
    TextView time_minute_notification;

    protected long mId;
    protected String mTitle = "";
    protected String mDescription = "";
    protected String mPublishDate = "";
    protected String mType = "";
    /**
     * clear() in onDestroyView cancels the running requests but leaves the composite usable, so a
     * rebuilt view can add new ones to it.
     */
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * args as HomeActivityPresenter passes them: id, title, description, publish date, is new,
     * is deleted, is read, type.
     */
    public void setData(Object[] args) {
        // The positions are fixed: 0 is the id as a boxed Long, 1 the title, 2 the description, 3
        // the publish date and 7 the type, while 4 to 6 are ignored. A value of the wrong type at
        // one of these positions throws ClassCastException.
        mId = (long) args[0];
        mTitle = (String) args[1];
        mDescription = (String) args[2];
        mPublishDate = (String) args[3];
        mType = (String) args[7];
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notification;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        toolbar_title_right_text_view.setText(R.string.notification_delete);
        toolbar_title_right_text_view.setOnClickListener(v -> deleteNotification());
        showData();
        // This runs on every view build, so coming back to the screen sends the read request
        // again.
        markRead();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getTitleRes());
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    protected int getTitleRes() {
        return R.string.drawer_mailbox;
    }

    protected void showData() {
        mTitleText.setText(mTitle);
        mDescriptionText.setText(mDescription);
        // The one publish date string gives both the date field and the time-of-day field.
        mDateText.setText(NotificationView.formatDate(mPublishDate, "dd.MM.yyyy"));
        time_minute_notification.setText(NotificationView.formatDate(mPublishDate, "HH:mm"));
    }

    protected void markRead() {
        // Success only refreshes the badge; failures go to showError.
        mSubscriptions.add(mApiManager.readNotification(mId).subscribe(response -> refreshBadge(), this::showError));
    }

    private void deleteNotification() {
        mSubscriptions.add(mApiManager.deleteNotification(mId).subscribe(response -> {
            refreshBadge();
            // The response can arrive after the fragment is detached; back navigation is then
            // skipped.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }, this::showError));
    }

    protected void refreshBadge() {
        // Skipped once the fragment is detached, when there is no activity to ask.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).getUserInfo();
        }
    }

    protected void showError(Throwable throwable) {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showError(throwable);
        }
    }

    @Override
    public void onDestroyView() {
        mSubscriptions.clear();
        super.onDestroyView();
    }
}
