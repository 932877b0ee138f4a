/*
 * Loads the user's orders once and splits them into active and history on the client, using each
 * order's is_active flag. mOrders holds the full list and mShowActive the current tab. showOrders
 * rebuilds the adapter's data from both on every tab change, without a new request. The order id
 * from setOrderIs is sent with the list request, and an order id in the answer opens that order.
 * Tapping a row posts the order id on the bus.
 */
package com.dalrivel.master_element5.ui.fragment.my_orders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.model.api.my_orders.OrderModel;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.MyOrdersAdapter;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The user's shop orders (api/orders) in two tabs: active orders and the history. A tap opens the
 * order; an order id given on opening (from a push) opens that order once the list is loaded.
 */
public class MyOrdersListFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout view_progress;
    RecyclerView rv_my_orders;
    TextView tv_no_orders;
    TextView tv_active;
    TextView tv_history;

    /**
     * Zero means there is no order to open. The id is sent with the list request and reset once
     * the answer names an order.
     */
    private long mOrderId = 0;
    /**
     * The active tab is shown first.
     */
    private boolean mShowActive = true;
    /**
     * Starts empty, so showOrders works on a tab tap before the list arrives.
     */
    private ArrayList<OrderModel> mOrders = new ArrayList<>();
    private MyOrdersAdapter mAdapter;
    private Subscription mSubscription;

    public void setOrderIs(long orderId) {
        mOrderId = orderId;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_orders_list;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new MyOrdersAdapter();
        // The tapped row's model comes from the adapter, and only its id is posted.
        mAdapter.setClickListener((view, position) -> mBus.post(new UserHomeEvents.OpenMyOrder(mAdapter.getModel(position).id)));
        rv_my_orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_orders.setAdapter(mAdapter);
        // The empty text stays hidden during the first request, so it doesn't flash before the
        // list arrives.
        tv_no_orders.setVisibility(View.GONE);
        showTabs();
        loadOrders();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.orders_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void calChangeType(View view) {
        switch (view.getId()) {
            case R.id.tv_active:
                mShowActive = true;
                break;
            case R.id.tv_history:
                mShowActive = false;
                break;
        }
        // An unknown view id keeps the current tab but still redraws both the tabs and the list.
        showTabs();
        showOrders();
    }

    private void showTabs() {
        int selected = ContextCompat.getColor(getActivity(), R.color.color_primary);
        int normal = ContextCompat.getColor(getActivity(), R.color.color_text_secondary);
        tv_active.setTextColor(mShowActive ? selected : normal);
        // Color and bold weight mark the chosen tab; the other tab gets the secondary color and
        // normal weight.
        tv_active.setTypeface(null, mShowActive ? Typeface.BOLD : Typeface.NORMAL);
        tv_history.setTextColor(mShowActive ? normal : selected);
        tv_history.setTypeface(null, mShowActive ? Typeface.NORMAL : Typeface.BOLD);
    }

    private void loadOrders() {
        view_progress.setVisibility(View.VISIBLE);
        mSubscription = mApiManager.getListMyOrders(mOrderId).subscribe(response -> {
            view_progress.setVisibility(View.GONE);
            // A null list counts as empty, which shows the empty text on both tabs.
            mOrders = response.data == null ? new ArrayList<>() : response.data;
            showOrders();
            // The server's order_id, not the requested one, decides what opens, and mOrderId is
            // cleared so a later reload doesn't open it again. For example, opening with id 57 and
            // getting order_id 57 posts a single OpenMyOrder(57) on top of the list.
            if (response.order_id != 0) {
                mOrderId = 0;
                mBus.post(new UserHomeEvents.OpenMyOrder(response.order_id));
            }
        }, throwable -> {
            view_progress.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    private void showOrders() {
        ArrayList<OrderModel> shown = new ArrayList<>();
        for (OrderModel order : mOrders) {
            // Each order lands in exactly one tab, by whether its is_active equals the tab flag.
            if (order.is_active == mShowActive) {
                shown.add(order);
            }
        }
        mAdapter.setData(shown);
        // The empty text names the current tab and shows only when that tab has no orders.
        tv_no_orders.setText(mShowActive ? R.string.orders_no_active : R.string.orders_no_history);
        tv_no_orders.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancels the list request along with the view, so a late answer doesn't touch destroyed
        // views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
