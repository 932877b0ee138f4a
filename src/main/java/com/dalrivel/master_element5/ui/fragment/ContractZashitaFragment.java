/*
 * Shows the protection contract PDF with no presenter. The caller passes the link through setData
 * before the view is created, and initViews loads it into the PDF viewer once the toolbar is set.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * The 'Zashita' protection contract (a PDF at the link given through setData) in the PDF viewer.
 */
public class ContractZashitaFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    Toolbar mToolbar;
    TextView mTitleToolbar;
    PDFView pdfView;

    private String mContract;

    /**
     * Must be called before the view is created; a later call does not reload the viewer. The
     * value is kept only in this field, not in the arguments.
     */
    public void setData(String contract) {
        mContract = contract;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_contract_zashita;
    }

    @Override
    public void initViews() {
        initToolbar();
        // A null or empty link leaves the viewer blank.
        if (!TextUtils.isEmpty(mContract)) {
            pdfView.fromUri(Uri.parse(mContract)).load();
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.contract_zashita_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }
}
