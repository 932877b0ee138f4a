/*
 * Lists the user's promo codes and shows a chosen one in a dialog. initViews builds the adapter,
 * whose click passes only the code's id to readPromoCode, and then asks for the list. The results
 * come back through showPromoCodes and showPromoCode. Scanning starts both from the floating
 * button and from a SCAN result in the details dialog, and both go through scanPromoCode.
 */
package com.dalrivel.master_element5.ui.fragment.promocode;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.MyPromoCodesAdapter;
import com.dalrivel.master_element5.ui.dialog.promocode.DialogShowDataPromoCode;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.ListPromoCodePresenter;
import com.dalrivel.master_element5.ui.presenter.view.promocode.ListPromoCodeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's promo codes; a tap shows one in full, the button opens the scanner.
 */
public class ListPromoCodeFragment extends BaseFragment<ListPromoCodeView, ListPromoCodePresenter> implements ListPromoCodeView {

    @Inject
    ListPromoCodePresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    /**
     * The loading overlay starts hidden and is switched by showLoading.
     */
    RelativeLayout mLoadingService;
    RecyclerView rv_my_promocodes;
    FloatingActionButton fab;

    private MyPromoCodesAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list_promo_code;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public ListPromoCodePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        mLoadingService.setVisibility(View.GONE);
        mAdapter = new MyPromoCodesAdapter();
        // Only the id goes to the presenter, and the full code comes back through showPromoCode.
        mAdapter.setClickListener((view, position) -> getPresenter().readPromoCode(mAdapter.getItem(position).id));
        rv_my_promocodes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_promocodes.setAdapter(mAdapter);
        getPresenter().loadPromoCodes();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.promo_list_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    void onClickAdDevice() {
        // Starts the promo-code scan through the presenter, as the dialog's SCAN result does too.
        getPresenter().scanPromoCode();
    }

    @Override
    public void showLoading(boolean isShow) {
        mLoadingService.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPromoCodes(List<PromoCodeModel> promoCodes) {
        // Replaces the adapter's list with the loaded codes.
        mAdapter.setData(promoCodes);
    }

    @Override
    public void showPromoCode(PromoCodeModel promoCode) {
        new DialogShowDataPromoCode(getActivity(), promoCode, (result, params) -> {
            // Only a SCAN result leads on; every other result does nothing here.
            if (result == Constants.DialogResult.SCAN) {
                getPresenter().scanPromoCode();
            }
        }).show();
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
