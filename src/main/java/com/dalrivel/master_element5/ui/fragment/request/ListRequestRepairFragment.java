/*
 * Fetches the user's requests once per view and shows them through an OrderServiceAdapter, with a
 * progress bar while loading and a placeholder when the list is empty. Taps are not handled here
 * but posted on the event bus. A tap on the history link posts ShowHistoryService with the item's
 * act_id and the from-list flag set to true; any other tap posts ListRequestOne with the whole
 * model. The floating button asks HomeActivity for the new-request dialog.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.events.UserServicesEvents;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.OrderServiceAdapter;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The user's requests (requests/get). A tap opens the request; the history link of a repair
 * taken by its act opens the repair's timeline; the button offers a new request.
 */
public class ListRequestRepairFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;

    Toolbar toolbar;
    TextView mTitleToolbar;
    RecyclerView fragment_request_recycler_view;
    FloatingActionButton fab;
    ProgressBar pb_loading;
    TextView tv_no_requests;

    private OrderServiceAdapter mAdapter;
    private Subscription mSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list_request_repair;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        pb_loading = view.findViewById(R.id.pb_loading);
        tv_no_requests = view.findViewById(R.id.tv_no_requests);
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new OrderServiceAdapter();
        // The clicked view's id tells the history link apart from a tap anywhere else on the row.
        mAdapter.setClickListener((view, position) -> {
            RequestOrdersModel model = mAdapter.getModel(position);
            if (view.getId() == R.id.tv_service_history) {
                // act_id is sent as text, so act 15 goes out as "15". True marks the timeline as
                // opened from this list, which HistoryRepairFragment keeps for isFromList.
                mBus.post(new UserServicesEvents.ShowHistoryService(String.valueOf(model.act_id), true));
            } else {
                mBus.post(new RequestDialogEvent.ListRequestOne(model));
            }
        });
        fragment_request_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragment_request_recycler_view.setAdapter(mAdapter);
        // The placeholder is hidden until a response has been counted.
        tv_no_requests.setVisibility(View.GONE);
        loadRequests();
    }

    @Override
    protected void initToolbar() {
        toolbar.setTitle("");
        mTitleToolbar.setText(R.string.drawer_my_requests);
        ((HomeActivity) getActivity()).setNavigationToolbar(toolbar, true);
    }

    void onClickFab() {
        ((HomeActivity) getActivity()).showRequestRepaireDialog(null);
    }

    private void loadRequests() {
        pb_loading.setVisibility(View.VISIBLE);
        mSubscription = mApiManager.getcRequestOrdersList().subscribe(response -> {
            pb_loading.setVisibility(View.GONE);
            // A response without data leaves the adapter's contents as they were; the placeholder
            // still follows its count.
            if (response.data != null) {
                mAdapter.setData(response.data);
            }
            // The placeholder shows only when the adapter holds no rows after the response.
            tv_no_requests.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }, throwable -> {
            pb_loading.setVisibility(View.GONE);
            // If the activity is already gone, the error is dropped.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending load so that its callbacks cannot reach destroyed views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
