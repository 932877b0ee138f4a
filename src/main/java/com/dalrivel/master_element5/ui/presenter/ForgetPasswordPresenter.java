/*
 * Each sendPassword call makes one request with the stored FCM token. The answer leads to the SMS
 * dialog, an error text or the success dialog, and every path hides the loading indicator first.
 * The other two methods only post bus events to switch to the login or registration screen.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserAuthEvents;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.ForgetPasswordView;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Sends the phone to api/auth/forgot_password. need_otp asks for the SMS code (the phone goes
 * again with it as otp); then the server sends the new password and answers go_to_login.
 */
public class ForgetPasswordPresenter extends MvpBasePresenter<ForgetPasswordView> {

    private static final String ACTION_NEED_OTP = "need_otp";

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public ForgetPasswordPresenter(ApiManager apiManager, Bus bus) {
        mApiManager = apiManager;
        mBus = bus;
    }

    public void sendPassword(String phone, String otp) {
        if (!isViewAttached()) return;
        getView().showLoading(true);
        addSubscription(mApiManager.sendPassword(phone, otp, SettingsApp.getInstance().getTokenFCM(), "")
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    // Checked with contains, and before the errors, so need_otp together with an
                    // error still reopens the SMS dialog, now showing the error text.
                    boolean needOtp = response.action != null && response.action.contains(ACTION_NEED_OTP);
                    // With no errors, the server's message is shown as it is in the SMS or success
                    // dialog, or "" when it is missing.
                    String message = response.message == null ? "" : response.message;
                    if (!response.getErrors().isEmpty()) {
                        message = response.getErrors().get(0).getMessage();
                        if (needOtp) {
                            // The phone is handed back so the view can send it again with the
                            // code.
                            getView().showDialogSMS(phone, message);
                        } else {
                            getView().showStringError(message == null ? "" : message);
                        }
                    } else if (needOtp) {
                        getView().showDialogSMS(phone, message);
                    } else {
                        getView().showSuccessDialog(message);
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    // Failures of the call are turned into text by the static helper of
                    // RegistrationPresenter.
                    getView().showStringError(RegistrationPresenter.errorMessage(throwable));
                }));
    }

    public void showLoginFragment() {
        mBus.post(new UserAuthEvents.UserRememberedPassword());
    }

    public void showRegistration(PersonResponse person) {
        // The person is passed on to the registration screen.
        mBus.post(new UserAuthEvents.UserSelectedRegistration(person));
    }
}
