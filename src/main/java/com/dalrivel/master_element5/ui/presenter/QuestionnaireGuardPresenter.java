/*
 * One request with a progress indicator. Success posts ShowDataGuardFragment on the bus with true
 * and the answer's data. Failure shows the server's message, or else the exception's own message.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.GuardEvent;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.guard.QuestionaryGuardView;
import com.squareup.otto.Bus;

import org.json.JSONObject;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Sends the questionnaire to the insurance activation endpoint; on success the guard's data
 * screen opens in place of the questionnaire.
 */
public class QuestionnaireGuardPresenter extends MvpBasePresenter<QuestionaryGuardView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public QuestionnaireGuardPresenter(ApiManager apiManager, Bus bus) {
        mApiManager = apiManager;
        mBus = bus;
    }

    public void saveNewGuard(long prs_id, String imei, String name, String last_name, String surname,
                             String phone, long idNotification) {
        if (isViewAttached()) {
            getView().showProgress(true);
        }
        // The person id, the IMEI, the name fields, the phone and idNotification all go in one
        // call; nothing is checked here before sending.
        addSubscription(mApiManager.activateInsurance(prs_id, imei, name, last_name, surname, phone, idNotification)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showProgress(false);
                    }
                    // Posted outside the attachment check, so the data screen is requested even
                    // when the answer arrives after the view has gone.
                    mBus.post(new GuardEvent.ShowDataGuardFragment(true, response.data));
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showProgress(false);
                        // The view receives text, never the Throwable, so getMessage must always
                        // return a string.
                        getView().showError(getMessage(throwable));
                    }
                }));
    }

    /**
     * The server's "message" of an HTTP error, else the throwable's own message.
     */
    private String getMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                // Unlike PromoCodePresenter, every HTTP status is tried here. If the body is
                // missing, is not JSON or has no message key, the stack trace is logged and the
                // throwable's message is used instead.
                return new JSONObject(((HttpException) throwable).response().errorBody().string()).getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null becomes "", so the view never receives null.
        return throwable.getMessage() == null ? "" : throwable.getMessage();
    }
}
