/*
 * Loads one repair by id with a single ApiManager call started from initViews, then fills the
 * header fields and the timeline list from the response. setData must run before the view is
 * created, because loadHistory reads mId at that point. The subscription is kept so that
 * onDestroyView can cancel a request still in flight. mFromList is only stored here and read back
 * through isFromList.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.TypeRepairResponse;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.HistoryItemAdapter;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * A repair's state and timeline (repair_statuses_mobile/find?id=). setData takes the repair id and
 * whether the screen was opened from the request list; HomeActivity's back handling asks
 * isFromList().
 */
public class HistoryRepairFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView tv_title_service;
    TextView number_license;
    TextView descriptions_license;
    TextView tv_registered;
    TextView tv_service;
    TextView tv_finished;
    TextView tv_plan_date_finish_work;
    RecyclerView rv_history_list;
    LinearLayout ll_my_order_contact;
    TextView tv__my_order_contact;
    LinearLayout ll_container_my_order_contact;
    ProgressBar pb_loading;

    /**
     * Stays "" until setData supplies an id; without one, the request is still sent with the empty
     * string.
     */
    private String mId = "";
    private boolean mFromList = false;
    private HistoryItemAdapter mAdapter;
    private Subscription mSubscription;

    /**
     * args[0] is the repair id, args[1] true when opened from the request list.
     */
    public void setData(Object[] args) {
        // Any type is accepted for the id and turned into text, so a Long 42 becomes "42". A null
        // or missing first element keeps the previous id.
        if (args != null && args.length > 0 && args[0] != null) {
            mId = String.valueOf(args[0]);
        }
        // A second element that is missing, null or not a Boolean leaves mFromList as it was,
        // false by default.
        if (args != null && args.length > 1 && args[1] instanceof Boolean) {
            mFromList = (boolean) args[1];
        }
    }

    public boolean isFromList() {
        return mFromList;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_history_repair;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        // loadHistory shows this progress bar at once, so it must be found before initViews runs.
        pb_loading = view.findViewById(R.id.pb_loading);
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new HistoryItemAdapter();
        rv_history_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list hands scrolling to its parent instead of scrolling on its own.
        rv_history_list.setNestedScrollingEnabled(false);
        rv_history_list.setAdapter(mAdapter);
        // The contact block stays hidden unless the response carries a non-empty contact.
        ll_container_my_order_contact.setVisibility(View.GONE);
        loadHistory();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.check_status_repair);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void loadHistory() {
        pb_loading.setVisibility(View.VISIBLE);
        // Both callbacks hide the spinner first, so it never stays up after an answer or a
        // failure.
        mSubscription = mApiManager.getDataHistoryById(mId).subscribe(response -> {
            pb_loading.setVisibility(View.GONE);
            // A response without data leaves the fields as laid out; only the spinner goes away.
            if (response.data != null) {
                showHistory(response.data);
            }
        }, throwable -> {
            pb_loading.setVisibility(View.GONE);
            // The activity may be gone when the failure arrives; in that case the error is
            // dropped.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    private void showHistory(TypeRepairResponse.Data data) {
        tv_title_service.setText(text(data.title_service));
        // The act number is put into the history_repair_act format string, with a dash when
        // missing.
        number_license.setText(getString(R.string.history_repair_act, text(data.number_license)));
        descriptions_license.setText(text(data.descriptions_license));
        tv_registered.setText(text(data.registered));
        tv_service.setText(text(data.service));
        tv_finished.setText(text(data.finished));
        tv_plan_date_finish_work.setText(text(data.plan_date_finish_work));
        if (data.contact != null && !data.contact.isEmpty()) {
            tv__my_order_contact.setText(data.contact);
            ll_container_my_order_contact.setVisibility(View.VISIBLE);
        }
        // A missing history becomes an empty list, so the adapter always gets a list.
        mAdapter.setData(data.history != null ? data.history : new ArrayList<>());
    }

    private String text(String value) {
        // Null and empty both show a dash: text(null) and text("") give "—", while text("12")
        // gives "12".
        return value == null || value.isEmpty() ? "—" : value;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps a late response from touching views that no longer exist.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
