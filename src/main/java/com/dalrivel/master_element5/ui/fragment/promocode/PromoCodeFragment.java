/*
 * Runs a scan-then-lookup loop for promo codes. Each scan is a QrActivity started for a result
 * under REQUEST_SCAN, and a code that comes back goes to the presenter's findPromoCode. The
 * presenter answers through the PromoCodeView callbacks, which open a preview, a full-data or an
 * error dialog. In the preview, OK asks the presenter to read the code by its id, and a SCAN
 * result from any of the three dialogs starts the loop again. Between calls the fragment keeps
 * only the loading view and the first-scan flag.
 */
package com.dalrivel.master_element5.ui.fragment.promocode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.activity.QrActivity;
import com.dalrivel.master_element5.ui.dialog.promocode.CustomDialogError;
import com.dalrivel.master_element5.ui.dialog.promocode.DialogShowDataPromoCode;
import com.dalrivel.master_element5.ui.dialog.promocode.DialogShowPreviewPromoCode;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.PromoCodePresenter;
import com.dalrivel.master_element5.ui.presenter.view.promocode.PromoCodeView;

import javax.inject.Inject;

/**
 * The promo code scanner. The scan itself is QrActivity's (a stand-in of the camera), started when
 * the screen opens and by its button; the code it hands back is looked up and previewed, taken on
 * request and shown in full, or refused in the error dialog; each dialog can start the next scan.
 */
public class PromoCodeFragment extends BaseFragment<PromoCodeView, PromoCodePresenter> implements PromoCodeView {

    /**
     * Ties onActivityResult back to startScanner; a result arriving under any other request code
     * is ignored.
     */
    private static final int REQUEST_SCAN = 7;

    @Inject
    PromoCodePresenter mPresenter;

    private View mLoadingView;
    private boolean mCallFromHomeFragment = true;
    /**
     * Makes the automatic scan happen once per fragment instance, so initViews running again on
     * the same instance does not relaunch the scanner.
     */
    private boolean mScanStarted;

    public void setCallFromHomeFragment(boolean callFromHomeFragment) {
        mCallFromHomeFragment = callFromHomeFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_promo_code;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    /**
     * Returns the injected field, so it is non-null only after injectDependencies has run.
     */
    @Override
    public PromoCodePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRes(View view) {
        mLoadingView = view.findViewById(R.id.pb_promo_code);
        // The button always starts a scan, whatever mScanStarted says.
        view.findViewById(R.id.bt_start_scan).setOnClickListener(v -> startScanner());
    }

    @Override
    public void initViews() {
        if (!mScanStarted) {
            mScanStarted = true;
            startScanner();
        }
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    private void startScanner() {
        startActivityForResult(new Intent(getActivity(), QrActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code is looked up only when all of these hold: our request code, RESULT_OK, a result
        // intent, and a non-null EXTRA_CODE. A cancelled scan or an intent without the extra
        // changes nothing on screen.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra(QrActivity.EXTRA_CODE) != null) {
            getPresenter().findPromoCode(data.getStringExtra(QrActivity.EXTRA_CODE));
        }
    }

    void clickBtClose() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading(boolean isShow) {
        mLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPreviewPromoCode(PromoCodeModel promoCode) {
        // OK reads the previewed code by promoCode.id, and SCAN opens the scanner again; any other
        // result only lets the dialog close.
        new DialogShowPreviewPromoCode(getActivity(), promoCode, (result, params) -> {
            if (result == Constants.DialogResult.OK) {
                getPresenter().readPromoCode(promoCode.id);
            } else if (result == Constants.DialogResult.SCAN) {
                startScanner();
            }
        }).show();
    }

    @Override
    public void showPromoCode(PromoCodeModel promoCode) {
        // The full-data dialog offers no further action on the code, only the next scan.
        new DialogShowDataPromoCode(getActivity(), promoCode, (result, params) -> {
            if (result == Constants.DialogResult.SCAN) {
                startScanner();
            }
        }).show();
    }

    @Override
    public void showScanError(String message) {
        // The message comes from the presenter as text; SCAN from this dialog retries with a fresh
        // scan.
        new CustomDialogError(getActivity(), message, (result, params) -> {
            if (result == Constants.DialogResult.SCAN) {
                startScanner();
            }
        }).show();
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void onDestroy() {
        // Tied to onDestroy rather than onDestroyView, so the presenter stays with the fragment
        // instance across any view rebuild.
        mPresenter.destroy();
        super.onDestroy();
    }
}
