/*
 * Lists the user's services from getPRSServices and turns a tap on a row, or on the add button,
 * into an event on the shared bus. initViews builds the adapter and its listener, attaches the
 * adapter, hides the empty text and then loads, so that text appears only after a response has
 * left the list empty. The loading panel is hidden on both outcomes. The subscription is kept, and
 * onDestroyView cancels it so a late response does not touch views that are gone.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.events.UserServicesEvents;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.ActiveServicePRSAdapter;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The user's services (services/get). A tap opens the service; the button adds one by its code.
 */
public class MyListServicesFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout mLoadingService;
    RecyclerView rv_my_service_prs;
    FloatingActionButton fab;
    TextView tv_no_services;

    private ActiveServicePRSAdapter mAdapter;
    private Subscription mSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_list_services;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    /**
     * Only tv_no_services is looked up here by id; initViews hides it and the load callback later
     * sets its visibility.
     */
    @Override
    protected void initRes(View view) {
        tv_no_services = view.findViewById(R.id.tv_no_services);
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new ActiveServicePRSAdapter();
        // The event carries the adapter's model at the tapped position.
        mAdapter.setClickListener((view, position) ->
                mBus.post(new UserServicesEvents.UserServiceModel(mAdapter.getModel(position))));
        rv_my_service_prs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_service_prs.setAdapter(mAdapter);
        tv_no_services.setVisibility(View.GONE);
        loadServices();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_services_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    void onClickActivate() {
        // Adding goes through a dialog shown by whoever handles this event; nothing in this class
        // reloads the list afterwards.
        mBus.post(new RequestDialogEvent.ShowAddServicesDialog());
    }

    private void loadServices() {
        mLoadingService.setVisibility(View.VISIBLE);
        mSubscription = mApiManager.getPRSServices().subscribe(response -> {
            mLoadingService.setVisibility(View.GONE);
            // A null data list keeps the rows the adapter already had.
            if (response.data != null) {
                mAdapter.setData(response.data);
            }
            // The empty text follows the adapter's row count, not the response.
            tv_no_services.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }, throwable -> {
            mLoadingService.setVisibility(View.GONE);
            // Null after the fragment is detached; the error is then dropped.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
