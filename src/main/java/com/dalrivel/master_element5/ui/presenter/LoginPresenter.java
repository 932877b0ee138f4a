/*
 * Both login paths read the answer in the same order: errors first, then the server's action, and
 * only then success, which posts UserLoggedInEvent on the bus. login sends only the phone, the
 * password, the stored FCM token and the package name. loginSocial sends the person's details and
 * otp, and the SMS dialog keeps coming back until the server stops asking for need_otp. Both hide
 * the loader before branching, and both route failed calls to onFailure.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.content.Context;
import android.os.Build;

import com.dalrivel.master_element5.events.UserAuthEvents;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.LoginView;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Logs in at api/auth/login_password: with the phone and password, or after a social network's
 * sign-in with the phone and the SMS code (need_otp, the code goes back as otp). A phone the
 * server does not know goes on to the registration. Success posts UserLoggedInEvent.
 */
public class LoginPresenter extends MvpBasePresenter<LoginView> {

    /**
     * Matched with contains, not equals, so an action string that merely includes it also counts.
     */
    private static final String ACTION_NEED_OTP = "need_otp";
    /** The server's error code of an unknown phone. */
    private static final int ERROR_NOT_FOUND = 14;

    private final ApiManager mApiManager;
    private final Bus mBus;
    private final Context mContext;

    @Inject
    public LoginPresenter(ApiManager apiManager, Bus bus, Context context) {
        mApiManager = apiManager;
        mBus = bus;
        mContext = context;
    }

    public void login(String phone, String password) {
        // Returns before any request when no view is attached.
        if (!isViewAttached()) return;
        getView().showLoading(true);
        // The password comes before the phone in this call. The empty strings fill the parameters
        // this path leaves blank.
        addSubscription(mApiManager.login(password, phone, "", "", SettingsApp.getInstance().getTokenFCM(), "",
                "", mContext.getPackageName())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    // Errors win over everything else. An answer with no errors but with some
                    // action is not a login either: it shows the server's message, or "" when
                    // there is none.
                    if (!response.getErrors().isEmpty()) {
                        getView().showStringError(errorOf(response));
                    } else if (response.action != null && !response.action.isEmpty()) {
                        getView().showStringError(response.message == null ? "" : response.message);
                    } else {
                        // The typed password travels with the user data; loginSocial passes ""
                        // here instead.
                        mBus.post(new UserAuthEvents.UserLoggedInEvent(response.data, password));
                    }
                }, this::onFailure));
    }

    /**
     * The person carries the phone (and the social network's name and photo); its otp is "" at
     * first and the SMS code the second time.
     */
    public void loginSocial(PersonResponse person) {
        if (!isViewAttached()) return;
        getView().showLoading(true);
        addSubscription(mApiManager.loginPerson("", person.getTelephone(), person.getName(), person.getSurname(),
                person.getUser_photo(), person.otp, "", "", "", "", "", "",
                SettingsApp.getInstance().getTokenFCM(), Build.MODEL, "", mContext.getPackageName())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    // Computed before the error check because need_otp can come together with an
                    // error. In that case the SMS dialog reopens showing the error, instead of a
                    // plain error message.
                    boolean needOtp = response.action != null && response.action.contains(ACTION_NEED_OTP);
                    if (!response.getErrors().isEmpty()) {
                        if (needOtp) {
                            getView().showDialogSmsSocial(person, errorOf(response));
                        } else if (response.getErrors().get(0).getCode() == ERROR_NOT_FOUND) {
                            // The otp is reset to "" before the person goes on to registration, so
                            // that flow starts with no code.
                            person.otp = "";
                            showRegistration(person);
                        } else {
                            getView().showStringError(errorOf(response));
                        }
                    } else if (needOtp) {
                        // No error but need_otp: the SMS dialog opens with an empty error text.
                        getView().showDialogSmsSocial(person, "");
                    } else if (response.action != null && !response.action.isEmpty()) {
                        getView().showStringError(response.message == null ? "" : response.message);
                    } else {
                        mBus.post(new UserAuthEvents.UserLoggedInEvent(response.data, ""));
                    }
                }, this::onFailure));
    }

    public void showRegistration(PersonResponse person) {
        mBus.post(new UserAuthEvents.UserSelectedRegistration(person));
    }

    public void showForgetPassword() {
        mBus.post(new UserAuthEvents.UserForgetPasswordEvent());
    }

    /**
     * Assumes at least one error; both callers check that the list is non-empty first. A null
     * message becomes "", so the view never receives null.
     */
    private static String errorOf(PersonResponseBody response) {
        String message = response.getErrors().get(0).getMessage();
        return message == null ? "" : message;
    }

    private void onFailure(Throwable throwable) {
        if (!isViewAttached()) return;
        getView().showLoading(false);
        // Uses RegistrationPresenter.errorMessage, so the server's JSON message is shown when an
        // HTTP error body carries one.
        getView().showStringError(RegistrationPresenter.errorMessage(throwable));
    }
}
