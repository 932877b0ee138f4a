/*
 * Callbacks of the promo code screen: loading, a preview and a full display of a PromoCodeModel, a
 * scan error text, and other errors.
 */
package com.dalrivel.master_element5.ui.presenter.view.promocode;

import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface PromoCodeView extends MvpView {
    void showLoading(boolean isShow);

    void showPreviewPromoCode(PromoCodeModel promoCode);

    void showPromoCode(PromoCodeModel promoCode);

    void showScanError(String message);

    void showError(Throwable throwable);
}
