/*
 * Two requests, each with the loader switched on before it and off in every attached callback.
 * findPromoCode separates refusals from other failures: a normal answer without data, or an HTTP
 * refusal whose body carries a message, goes to showScanError. Anything else goes to showError.
 * readPromoCode shows the code only when data is present.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.promocode.PromoCodeView;

import org.json.JSONObject;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * The scanner screen: a scanned barcode is looked up (promotions/get_by_ean) and previewed; taking
 * the promo code (promotions/read) adds it to the user's codes and shows it in full. A barcode the
 * server refuses shows its message in the scan error dialog.
 */
public class PromoCodePresenter extends MvpBasePresenter<PromoCodeView> {

    private final ApiManager mApiManager;

    @Inject
    public PromoCodePresenter(ApiManager mApiManager) {
        this.mApiManager = mApiManager;
    }

    public void findPromoCode(String barcode) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.getPromoCodeByEan(barcode)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (response.data != null) {
                            getView().showPreviewPromoCode(response.data);
                        } else {
                            // A successful answer without data also counts as a refusal, and is
                            // shown with the answer's own message.
                            getView().showScanError(response.message);
                        }
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showLoading(false);
                    // A null from serverMessage means the failure is not a readable refusal, and
                    // it falls back to the general error display.
                    String message = serverMessage(throwable);
                    if (message != null) {
                        getView().showScanError(message);
                    } else {
                        getView().showError(throwable);
                    }
                }));
    }

    public void readPromoCode(long id) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        // The id is sent as a decimal string; for example, 7 becomes "7".
        addSubscription(mApiManager.getPromoCodeById(String.valueOf(id))
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (response.data != null) {
                            getView().showPromoCode(response.data);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }

    /**
     * The "message" of a refusal the server answered (HTTP 404/409/422), else null.
     */
    private String serverMessage(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        HttpException httpException = (HttpException) throwable;
        int code = httpException.code();
        // Any other status, for example 500, returns null at once without reading the body.
        if (code != 404 && code != 409 && code != 422) {
            return null;
        }
        try {
            // Any failure here returns null, so the caller falls back to showError: no body, a
            // body that is not JSON, or no message key. errorBody().string() consumes the body, so
            // it can be read only once.
            return new JSONObject(httpException.response().errorBody().string()).getString("message");
        } catch (Exception e) {
            return null;
        }
    }
}
