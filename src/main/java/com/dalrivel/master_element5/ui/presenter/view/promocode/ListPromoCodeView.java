/*
 * Callbacks of the promo code list: loading, the whole list, a single PromoCodeModel, and errors
 * as a Throwable.
 */
package com.dalrivel.master_element5.ui.presenter.view.promocode;

import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.List;

public interface ListPromoCodeView extends MvpView {
    void showLoading(boolean isShow);

    void showPromoCodes(List<PromoCodeModel> promoCodes);

    void showPromoCode(PromoCodeModel promoCode);

    void showError(Throwable throwable);
}
