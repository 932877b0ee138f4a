/*
 * Lists the user's compliments through an injected presenter. initViews builds a fresh adapter
 * with a tap listener, then starts loading. The presenter reports back through showLoading,
 * showCompliments and showError. The two empty-list texts are hidden while loading and shown only
 * when the loaded list is empty.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.Compliment;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.ComplimentAdapter;
import com.dalrivel.master_element5.ui.presenter.ComplimentListPresenter;
import com.dalrivel.master_element5.ui.presenter.view.compliment.ComplimentListView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's compliments (gifts received), the ones not viewed yet marked; a tap opens one.
 */
public class ComplimentListFragment extends BaseFragment<ComplimentListView, ComplimentListPresenter> implements ComplimentListView {

    /**
     * createPresenter returns this same instance, and onDestroy destroys it.
     */
    @Inject
    ComplimentListPresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RecyclerView mRecyclerView;
    TextView mNoMessagesText1;
    TextView mNoMessagesText;
    CircularProgressView mLoadingView;

    private ComplimentAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_compliment_list;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public ComplimentListPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        // A new adapter is made each time the view is created, and its data comes only from
        // loadCompliments, so every return to this screen loads the list again.
        mAdapter = new ComplimentAdapter();
        // The position is turned into an item when the tap happens, and the presenter decides what
        // opening that item means.
        mAdapter.setClickListener((view, position) -> getPresenter().openCompliment(mAdapter.getItem(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The load starts after the adapter is set, and after BaseFragment has attached the view
        // in onViewCreated, so the results have somewhere to go.
        getPresenter().loadCompliments();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.compliments_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    @Override
    public void showLoading(boolean isShow) {
        mLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The empty texts are hidden while loading so that an old "nothing here" message does not
        // sit under the spinner. Hiding the spinner does not show them again; showCompliments
        // decides that.
        if (isShow) {
            mNoMessagesText.setVisibility(View.GONE);
            mNoMessagesText1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCompliments(List<Compliment> compliments) {
        mAdapter.setData(compliments);
        // The list must not be null. With 0 items both texts become VISIBLE; with 3 items both
        // become GONE.
        int empty = compliments.isEmpty() ? View.VISIBLE : View.GONE;
        mNoMessagesText.setVisibility(empty);
        mNoMessagesText1.setVisibility(empty);
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
