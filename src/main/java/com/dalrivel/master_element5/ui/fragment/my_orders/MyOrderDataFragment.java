/*
 * Loads one order by the id given to setIdOrder and fills in its fields and product rows.
 * setIdOrder must be called before initViews, which starts the request at once behind a loading
 * overlay; with no id set, order 0 is requested. showOrder draws the answer, and the single
 * subscription is cancelled with the view.
 */
package com.dalrivel.master_element5.ui.fragment.my_orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.my_orders.OrderModel;
import com.dalrivel.master_element5.model.api.my_orders.OrderProduct;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import javax.inject.Inject;

import rx.Subscription;

/**
 * One shop order (api/order/{id}): its products, payment and delivery, and the totals.
 */
public class MyOrderDataFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout mLoadingService;
    LinearLayout ll_product_container;
    TextView tv_number_order;
    TextView tv_method_pay;
    TextView tv_method_arrive;
    TextView tv_total_cost;
    TextView tv_total_discont;
    TextView tv_cost_delivery;
    TextView tv_bonus;
    TextView tv_total;

    /**
     * Zero until setIdOrder is called.
     */
    private long mIdOrder;
    private Subscription mSubscription;

    public void setIdOrder(long idOrder) {
        mIdOrder = idOrder;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_order_data;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The overlay stays up until the request ends, whether it succeeds or fails.
        mLoadingService.setVisibility(View.VISIBLE);
        mSubscription = mApiManager.getMyOrder(mIdOrder).subscribe(response -> {
            mLoadingService.setVisibility(View.GONE);
            // An answer without data only hides the overlay and leaves the layout's own texts in
            // place.
            if (response.data != null) {
                showOrder(response.data);
            }
        }, throwable -> {
            mLoadingService.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.orders_order_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void showOrder(OrderModel order) {
        // The method and total fields are set as the server sends them, with no formatting here.
        tv_number_order.setText(getString(R.string.orders_number, order.number));
        tv_method_pay.setText(order.method_pay);
        tv_method_arrive.setText(order.method_arrive);
        tv_total_cost.setText(order.total_cost);
        tv_total_discont.setText(order.total_discount);
        tv_cost_delivery.setText(order.cost_delivery);
        tv_bonus.setText(order.bonus);
        tv_total.setText(order.total);
        // Old rows are removed first, so drawing the order again doesn't repeat its products.
        ll_product_container.removeAllViews();
        // A null product list leaves the container empty.
        if (order.products != null) {
            for (OrderProduct product : order.products) {
                // Each row is inflated against the container to get its layout params but not
                // attached, because addView attaches it below.
                View row = getLayoutInflater().inflate(R.layout.row_order_product, ll_product_container, false);
                ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.name);
                ((TextView) row.findViewById(R.id.tv_product_count)).setText(getString(R.string.orders_product_count, product.count));
                ((TextView) row.findViewById(R.id.tv_product_price)).setText(product.price);
                ll_product_container.addView(row);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing with the view keeps a late answer from writing into views that no longer
        // exist.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
