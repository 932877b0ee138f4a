/*
 * Callbacks of the password-reset screen: loading, error text, an SMS dialog for the phone, and a
 * success message.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface ForgetPasswordView extends MvpView {

    void showLoading(boolean value);

    void showStringError(String error);

    void showDialogSMS(String phone, String message);

    void showSuccessDialog(String message);
}
