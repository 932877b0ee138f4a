/*
 * Previews the promo code tied to a scanned barcode and lets the user take it or scan again.
 * initViews fills four text views from the model. clickBt always closes the dialog, then sends OK
 * with the model or SCAN depending on the view.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * The promo code found for a scanned barcode: title, discount, price and price with the discount;
 * 'get the promo code' reports OK with the code, 'scan another' SCAN.
 */
public class DialogShowPreviewPromoCode extends BaseAlertDialog {

    TextView tv_title_sale_promo;
    TextView tv_sale_promo;
    TextView tv_total_cost_witch_sale_promo;
    TextView tv_cost_witch_sale_promo;

    /**
     * Passed back unchanged as the only extra value of the OK result.
     */
    private PromoCodeModel mPromoCode;
    private OnDialogResult mOnDialogResult;

    public DialogShowPreviewPromoCode(Activity context, PromoCodeModel promoCode, OnDialogResult onDialogResult) {
        super(context, promoCode, onDialogResult);
    }

    @Override
    protected void initArgs(Object[] args) {
        mPromoCode = (PromoCodeModel) args[0];
        mOnDialogResult = (OnDialogResult) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_show_preview_promo_code;
    }

    @Override
    protected void initViews(View view) {
        tv_title_sale_promo.setText(mPromoCode.title);
        tv_sale_promo.setText(mPromoCode.sale);
        tv_cost_witch_sale_promo.setText(mPromoCode.cost);
        tv_total_cost_witch_sale_promo.setText(mPromoCode.total_cost);
    }

    void clickBt(View view) {
        // Closes on every bound click, even with no callback or an id that matches neither case.
        dismiss();
        if (mOnDialogResult == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_get_promo:
                // The model travels as the varargs value, while SCAN carries none, so a receiver
                // must check the length before reading params[0].
                mOnDialogResult.onDialogResult(Constants.DialogResult.OK, mPromoCode);
                break;
            case R.id.bt_scan_other:
                mOnDialogResult.onDialogResult(Constants.DialogResult.SCAN);
                break;
        }
    }
}
