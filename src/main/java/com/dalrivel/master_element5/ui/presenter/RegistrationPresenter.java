/*
 * Builds the sign-up and sign-in calls from one PersonResponse, so the SMS step can resend the
 * same person with its otp filled in. Both calls end in onAnswer, which is told by an ActionEnum
 * which flow they came from. That value decides between logging in and a success dialog, and it is
 * passed on to showActionByRegister. searchCity feeds the city list, and the person's currentCity
 * becomes the city id that is sent. All three requests send failures to onFailure, which uses the
 * static errorMessage that LoginPresenter also calls.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.content.Context;
import android.os.Build;

import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.events.UserAuthEvents;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.RegistrationView;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.squareup.otto.Bus;

import org.json.JSONObject;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Sends the registration form to api/auth/register (a sign-in with the same data goes to
 * api/auth/login_password). The answer's "action" leads on: need_otp asks for the SMS code (the
 * same request goes again with it as otp), any other action goes to the screen's
 * showActionByRegister; no action means done: a registration shows its success message, a sign-in
 * logs the user in.
 */
public class RegistrationPresenter extends MvpBasePresenter<RegistrationView> {

    /**
     * Tested with contains, as in LoginPresenter, so any action that includes it counts.
     */
    private static final String ACTION_NEED_OTP = "need_otp";

    private final ApiManager mApiManager;
    private final Bus mBus;
    private final Context mContext;

    @Inject
    public RegistrationPresenter(ApiManager apiManager, Bus bus, Context context) {
        mApiManager = apiManager;
        mBus = bus;
        mContext = context;
    }

    /**
     * Returns the same bus this presenter posts its events on.
     */
    public Bus getBus() {
        return mBus;
    }

    public void callSignUp(PersonResponse person) {
        // No request is made without an attached view.
        if (!isViewAttached()) return;
        getView().showLoading(true);
        // The argument order differs from loginPerson below. register takes the password after the
        // surname and the device model after the empty string, while loginPerson takes the
        // password first and the model before the empty string.
        addSubscription(mApiManager.register(person.getTelephone(), person.getName(), person.getSurname(),
                person.password, person.getUser_photo(), person.otp, cityId(person), person.gender, person.birthday,
                person.do_join_account, person.do_gluing_bpm, person.bpm_mpl,
                SettingsApp.getInstance().getTokenFCM(), "", Build.MODEL, mContext.getPackageName())
                .subscribe(response -> onAnswer(Constants.ActionEnum.SHOW_REGISTER_PHONE_ENUM, response, person),
                        this::onFailure));
    }

    public void callSignInPerson(PersonResponse person) {
        if (!isViewAttached()) return;
        getView().showLoading(true);
        addSubscription(mApiManager.loginPerson(person.password, person.getTelephone(), person.getName(),
                person.getSurname(), person.getUser_photo(), person.otp, cityId(person), person.gender,
                person.birthday, person.do_join_account, person.do_gluing_bpm, person.bpm_mpl,
                SettingsApp.getInstance().getTokenFCM(), Build.MODEL, "", mContext.getPackageName())
                .subscribe(response -> onAnswer(Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM, response, person),
                        this::onFailure));
    }

    public void searchCity(String text) {
        addSubscription(mApiManager.searchCity(text)
                .subscribe(response -> {
                    if (isViewAttached() && response.data != null) {
                        // The data is copied into a new ArrayList before the view gets it; null
                        // data shows nothing.
                        getView().showSearchCity(new ArrayList<>(response.data));
                    }
                }, this::onFailure));
    }

    public void showLoginFragment() {
        mBus.post(new UserAuthEvents.UserLoginEvent(Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM));
    }

    public void showContractZashita(String url) {
        mBus.post(new ComplimentEvent.OpenContractZachita(url));
    }

    private void onAnswer(Constants.ActionEnum actionEnum, PersonResponseBody response, PersonResponse person) {
        if (!isViewAttached()) return;
        getView().showLoading(false);
        // Computed before the error check because need_otp can come together with an error, which
        // then reopens the SMS dialog with that error.
        boolean needOtp = response.action != null && response.action.contains(ACTION_NEED_OTP);
        if (!response.getErrors().isEmpty()) {
            String message = response.getErrors().get(0).getMessage();
            // The message goes to the SMS dialog as is; only the plain error path turns a null
            // message into "".
            if (needOtp) {
                getView().showDialogSMS_Error(person, message);
            } else {
                getView().showStringError(message == null ? "" : message);
            }
        } else if (needOtp) {
            getView().showDialogSMS(person);
        } else if (response.action != null && !response.action.isEmpty()) {
            // Any other action hands the whole answer, the person and the flow's enum to the view
            // to decide.
            getView().showActionByRegister(actionEnum, response, person);
        } else if (actionEnum == Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM) {
            mBus.post(new UserAuthEvents.UserLoggedInEvent(response.data, person.password));
        } else {
            getView().showSuccessDialog(response.message == null ? "" : response.message);
        }
    }

    private void onFailure(Throwable throwable) {
        if (!isViewAttached()) return;
        getView().showLoading(false);
        getView().showStringError(errorMessage(throwable));
    }

    /**
     * The server's "message" of an HTTP error, else the throwable's own message, else "".
     */
    static String errorMessage(Throwable throwable) {
        // Static so that LoginPresenter can call it too. For example, a body of {"message":"Wrong
        // code"} yields Wrong code. If the body is missing, is not JSON or has no message key, the
        // stack trace is logged and the throwable's message is used instead.
        if (throwable instanceof HttpException) {
            try {
                return new JSONObject(((HttpException) throwable).response().errorBody().string()).getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return throwable.getMessage() == null ? "" : throwable.getMessage();
    }

    private static String cityId(PersonResponse person) {
        // A person with no chosen city sends "" as the city id instead of failing on null.
        return person.currentCity == null ? "" : person.currentCity.city_external_id;
    }
}
