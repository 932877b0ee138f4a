/*
 * Binds a PromoCodeModel's name, title and description into a row, and reports taps on
 * view_layout_roe_my_promocode with mPosition to mClickListener if one is set.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;

import butterknife.ButterKnife;

/**
 * Row of the user's promo codes: the goods it is for, its title and description.
 */
public class PromoCodeModelView extends BaseItemView<PromoCodeModel> {

    TextView view_title_row_promo;
    TextView view_description_row_promo;
    TextView view_name_row_promo;
    View view_layout_roe_my_promocode;

    public PromoCodeModelView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.row_my_promocode, this);
        ButterKnife.bind(this);
        // The listener is looked up at tap time, so it may be set after initView.
        view_layout_roe_my_promocode.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(PromoCodeModel promoCode) {
        // name goes to view_name_row_promo; each field is shown as it comes.
        view_name_row_promo.setText(promoCode.name);
        view_title_row_promo.setText(promoCode.title);
        view_description_row_promo.setText(promoCode.description);
    }
}
