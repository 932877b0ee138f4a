/*
 * Shows a fully issued promo code. initViews copies the model's text fields into the views, keeps
 * the terms collapsed and loads the QR image with Glide. clickBt serves two views: it either
 * toggles the terms without closing, or closes and reports SCAN so the caller resumes scanning.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * A promo code of the user in full: title, discount, prices, validity, its QR code, and the terms
 * of use, which a tap on their heading opens and closes; 'scan another' reports SCAN.
 */
public class DialogShowDataPromoCode extends BaseAlertDialog {

    TextView tv_title_sale_promo;
    TextView tv_sale_promo;
    TextView tv_total_cost_witch_sale_promo;
    TextView tv_cost_witch_sale_promo;
    TextView tv_text_use_promo;
    TextView tv_full_text_text_use_promo;
    TextView tv_period_promo;
    ImageView iv_promo_qr;

    /**
     * Read only in initViews, where each of its fields is dereferenced, so it must not be null.
     */
    private PromoCodeModel mPromoCode;
    private OnDialogResult mOnDialogResult;

    public DialogShowDataPromoCode(Activity context, PromoCodeModel promoCode, OnDialogResult onDialogResult) {
        super(context, promoCode, onDialogResult);
    }

    @Override
    protected void initArgs(Object[] args) {
        mPromoCode = (PromoCodeModel) args[0];
        mOnDialogResult = (OnDialogResult) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_show_data_promo_code;
    }

    @Override
    protected void initViews(View view) {
        tv_title_sale_promo.setText(mPromoCode.title);
        tv_sale_promo.setText(mPromoCode.sale);
        tv_cost_witch_sale_promo.setText(mPromoCode.cost);
        tv_total_cost_witch_sale_promo.setText(mPromoCode.total_cost);
        tv_period_promo.setText(mPromoCode.period);
        tv_full_text_text_use_promo.setText(mPromoCode.text_use);
        // Starts collapsed whatever the layout says; the first tap on tv_text_use_promo shows it.
        tv_full_text_text_use_promo.setVisibility(View.GONE);
        // The code is not shown as text. It goes into the content description, where accessibility
        // services can read it with the image.
        iv_promo_qr.setContentDescription(mPromoCode.code);
        // An empty or null qr skips Glide, leaving the ImageView with whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(mPromoCode.qr)) {
            Glide.with(getContext()).load(mPromoCode.qr).into(iv_promo_qr);
        }
    }

    void clickBt(View view) {
        // Any other clicked id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_text_use_promo:
                // Flips between VISIBLE and GONE. INVISIBLE is never set, so checking for VISIBLE
                // covers both states.
                tv_full_text_text_use_promo.setVisibility(
                        tv_full_text_text_use_promo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_scan_other:
                // Only this branch closes the dialog, and it closes even with a null callback.
                dismiss();
                if (mOnDialogResult != null) {
                    mOnDialogResult.onDialogResult(Constants.DialogResult.SCAN);
                }
                break;
        }
    }
}
