/*
 * Shows the device categories loaded by the presenter and sends a chosen child category back to
 * the presenter, together with the whole loaded response. initViews builds the adapter and its
 * click handling before it asks the presenter to load, so the adapter already exists when
 * showCategories arrives. The response is kept in mResponse because every selection needs it, so
 * clicks do nothing until the first response is shown.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.CategoryDeviceAdapter;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.AddMyDevicePresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.AddMyDeviceView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * First step of adding a device: the categories of the park (park_technic/info), each opening
 * its kinds of device; a chosen kind leads to the questionnaire.
 */
public class AddMyDeviceFragment extends BaseFragment<AddMyDeviceView, AddMyDevicePresenter> implements AddMyDeviceView {

    /**
     * createPresenter returns this injected instance, so injectDependencies must have run before
     * the presenter is requested.
     */
    @Inject
    AddMyDevicePresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RecyclerView rv_category;

    private CategoryDeviceAdapter mAdapter;
    private RequestCategoriesList mResponse;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_my_device;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public AddMyDevicePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        mAdapter = new CategoryDeviceAdapter();
        // The child row hands over the view that carries its ChildrenCategory.
        mAdapter.setClickListener((view, position) -> {
            // Both checks guard the click. A tag of another type does nothing, and so does a tap
            // that comes before any response has been stored.
            if (view.getTag() instanceof ChildrenCategory && mResponse != null) {
                getPresenter().selectCategory((ChildrenCategory) view.getTag(), mResponse);
            }
        });
        rv_category.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_category.setAdapter(mAdapter);
        getPresenter().loadCategories();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.add_my_device_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    public void showCategories(RequestCategoriesList response) {
        mResponse = response;
        // A response with no data or no categories gives the adapter an empty list instead of
        // null, so the adapter always receives a list.
        mAdapter.setData(response.data != null && response.data.categories != null
                ? response.data.categories : new ArrayList<>());
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
