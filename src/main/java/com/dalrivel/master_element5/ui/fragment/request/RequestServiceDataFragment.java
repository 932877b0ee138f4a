/*
 * Shows one request model and makes no network call. setModel must receive the model before the
 * view is created, because initToolbar and initViews read it straight away. Every text passes
 * through text(), which puts a dash in place of a missing value. The service block appears only
 * when the model has a license.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One request of the list: number, state, device, contact and, when the request has one, the
 * user's service it was made under.
 */
public class RequestServiceDataFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView tv_title_code;
    TextView title_license;
    TextView tv_description_title;
    TextView tv_time_created_task;
    TextView tv_status_task;
    TextView tv_product_name_task;
    TextView tv_name_task;
    TextView tv_shopping_time_task;
    TextView tv_expired_task;
    View ll_view_prs;
    View rl_status;

    private RequestOrdersModel mModel;

    public void setModel(RequestOrdersModel model) {
        mModel = model;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_request_service_data;
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Unlike the other fields, the code goes into the request_number format as given, without
        // the dash fallback.
        tv_title_code.setText(getString(R.string.request_number, mModel.code));
        tv_description_title.setText(text(mModel.description));
        tv_time_created_task.setText(text(mModel.created_at));
        tv_status_task.setText(text(mModel.status));
        // Only a status_color of "green" in any letter case, such as "Green" or "GREEN", gives the
        // green band. Any other value, null included, gives yellow, because the literal is the
        // receiver.
        rl_status.setBackgroundColor(ContextCompat.getColor(getActivity(),
                "green".equalsIgnoreCase(mModel.status_color) ? R.color.color_green : R.color.color_yellow));
        // The model name is appended after a space only when it is non-empty; with a null product
        // name and model "X1", the line reads "— X1".
        String product = text(mModel.product_name);
        if (mModel.product_model != null && !mModel.product_model.isEmpty()) {
            product = product + " " + mModel.product_model;
        }
        tv_product_name_task.setText(product);
        // With a phone, the line reads name, comma, plus sign and phone; without one, only the
        // name or a dash is shown.
        tv_name_task.setText(mModel.phone == null || mModel.phone.isEmpty()
                ? text(mModel.name) : text(mModel.name) + ", +" + mModel.phone);
        if (mModel.license != null && !mModel.license.isEmpty()) {
            ll_view_prs.setVisibility(View.VISIBLE);
            title_license.setText(mModel.license);
            tv_shopping_time_task.setText(text(mModel.shopping_time));
            // Date reads expired_at as epoch milliseconds; 0 means no date and shows a dash.
            tv_expired_task.setText(mModel.expired_at != 0
                    ? new SimpleDateFormat("dd.MM.yyyy").format(new Date(mModel.expired_at)) : "—");
        } else {
            ll_view_prs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        // The toolbar title is the model's own title, or a dash.
        mTitleToolbar.setText(text(mModel.title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private String text(String value) {
        return value == null || value.isEmpty() ? "—" : value;
    }
}
