/*
 * Shows the signed-in user's notifications in a vertical list and turns a tap on a row into an
 * event on the shared bus. initViews sets up the toolbar, builds the adapter and its click
 * listener, attaches the adapter to the RecyclerView and only then starts the load, so the
 * response always finds an adapter to fill. The load asks ApiManager for the notifications of the
 * uid kept in PrefManager, hides the progress view on either outcome and sets the header text from
 * the count. The subscription is kept so that onDestroyView can cancel a load that is still
 * running.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.Notification;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.NotificationAdapter;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The user's notifications (api/notifications/get). A tap opens the notification; guard types open
 * the guard screen (HomeActivityPresenter chooses by the type).
 */
public class ListNotificationFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;
    @Inject
    PrefManager mPrefManager;

    TextView mNotificationText;
    RecyclerView mNotificationsView;
    Toolbar mToolbar;
    TextView mTitleToolbar;
    View view_progress;

    /**
     * Created in initViews; the click listener and the load callback both read it, so it must
     * exist before loadNotifications runs.
     */
    private NotificationAdapter mAdapter;
    private Subscription mSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list_notification;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new NotificationAdapter();
        // The tapped row's notification is copied field by field into the event, so the event
        // holds plain values rather than the adapter's model.
        mAdapter.setClickListener((view, position) -> {
            Notification n = mAdapter.getModel(position);
            mBus.post(new UserHomeEvents.openDataNotification(n.id, n.title, n.description, n.publish_date,
                    n.is_new, n.is_deleted, n.is_read, n.type));
        });
        mNotificationsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNotificationsView.setAdapter(mAdapter);
        loadNotifications();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.drawer_mailbox);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void loadNotifications() {
        view_progress.setVisibility(View.VISIBLE);
        mSubscription = mApiManager.getNotifications(mPrefManager.getUid()).subscribe(response -> {
            view_progress.setVisibility(View.GONE);
            // A null data list leaves whatever the adapter already held, and the count check below
            // then reads that old content.
            if (response.data != null) {
                mAdapter.setData(response.data);
            }
            // The check reads the adapter, not the response: an empty list gives the
            // no-notifications text, otherwise the header is filled with count_new from the
            // response, for example count_new 3 puts 3 into the formatted string.
            if (mAdapter.getItemCount() == 0) {
                mNotificationText.setText(R.string.notification_no_notifications);
            } else {
                mNotificationText.setText(getString(R.string.notification_count_new, response.count_new));
            }
        }, throwable -> {
            view_progress.setVisibility(View.GONE);
            // The error can arrive after the fragment is detached, when getActivity is null; the
            // error is then dropped instead of causing a crash.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Null when initViews never ran; unsubscribing stops the callbacks from touching views
        // that are being destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
