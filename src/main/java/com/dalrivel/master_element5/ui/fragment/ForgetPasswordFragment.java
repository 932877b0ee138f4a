/*
 * The forgotten-password flow. onClickSend checks the phone and the network, then calls
 * sendPassword with an empty code. When the presenter calls showDialogSMS, the typed code is sent
 * in the same call for the same phone, and showSuccessDialog then leads back to the login. The
 * sign-up button instead hands a new PersonResponse holding only the phone to showRegistration.
 * The progress, success and error dialogs all share dialogForWork, which showLoading(false)
 * closes.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogMessagesByRegister;
import com.dalrivel.master_element5.ui.presenter.ForgetPasswordPresenter;
import com.dalrivel.master_element5.ui.presenter.view.ForgetPasswordView;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import javax.inject.Inject;

/**
 * Forgotten password: the phone goes to api/auth/forgot_password, the SMS code the server asks for
 * goes after it; the server then sends a new password by SMS and the screen returns to the login.
 */
public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordView, ForgetPasswordPresenter>
        implements ForgetPasswordView {

    /**
     * createPresenter returns this same instance.
     */
    @Inject
    ForgetPasswordPresenter mForgetPasswordPresenter;
    @Inject
    Utils mUtils;

    EditText mPhoneEditTextPref;
    MaskedEditText mPhoneEditText;
    Button mSendButton;
    TextView mTitleToolbar;
    Toolbar mToolbar;
    ImageView iv_remove_phone;

    /**
     * Each new progress, success or error dialog replaces this reference, so showLoading(false)
     * closes only the one created last.
     */
    private DialogForWork dialogForWork;
    private DialogMessagesByRegister dialogSms;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return mForgetPasswordPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The prefix field shows the country code 375, and the masked field holds the rest of the
        // number. phone() puts the same 375 in front.
        mPhoneEditTextPref.setText(getString(R.string.phone_number, "375"));
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText, iv_remove_phone);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.forget_password_title));
        ((HomeActivity) getActivity()).setToolbar(mToolbar);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true, false, false, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    void onClickSend() {
        // null means the number is invalid; phone() has already set the error on the field.
        String phone = phone();
        if (phone == null) {
            return;
        }
        // Offline, an error dialog is shown instead of sending the request.
        if (!mUtils.isNetworkConnected()) {
            showStringError(getString(R.string.network_error));
            return;
        }
        // The empty second argument means no SMS code yet. The code typed in showDialogSMS is sent
        // later through this same call.
        getPresenter().sendPassword(phone, "");
    }

    void onClickSignUpREmovePhone() {
        mPhoneEditText.setText("");
    }

    void onClickSignUp() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // Only the phone is filled. Password and otp are empty strings rather than null.
        PersonResponse person = new PersonResponse();
        person.telephone = phone;
        person.password = "";
        person.otp = "";
        getPresenter().showRegistration(person);
    }

    void onClickRemembered() {
        getPresenter().showLoginFragment();
    }

    @Override
    public void showDialogSMS(String phone, String message) {
        // A null or empty message from the presenter falls back to the enter_code_sms text.
        dialogSms = new DialogMessagesByRegister(getActivity(),
                message == null || message.isEmpty() ? getString(R.string.enter_code_sms) : message,
                (result, params) -> {
                    if (result == Constants.DialogResult.OK) {
                        // params[0] is the code the user typed. The phone is the one the presenter
                        // passed in, not one read again from the field, so editing the field
                        // meanwhile does not change it.
                        getPresenter().sendPassword(phone, (String) params[0]);
                    }
                });
        dialogSms.show();
    }

    /**
     * OK returns to the login screen, where the new password from the SMS is typed.
     */
    @Override
    public void showSuccessDialog(String message) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_REQUEST, "", message, "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if (result == Constants.DialogResult.OK) {
                getPresenter().showLoginFragment();
            }
        });
        dialogForWork.show();
    }

    @Override
    public void showLoading(boolean value) {
        if (value) {
            // Each call with true creates and shows a new progress dialog.
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            dialogForWork.show();
        } else {
            // Closes whichever dialog dialogForWork refers to at this moment.
            CloseDialog.closeDialog(dialogForWork);
        }
    }

    @Override
    public void showStringError(String error) {
        // A null or empty error is replaced by the generic connection error text.
        if (error == null || error.isEmpty()) {
            error = getString(R.string.error_connection);
        }
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialogForWork.show();
    }

    private String phone() {
        // The field holds the digits after the country code, so field text 291234567 is passed as
        // "375291234567" to be parsed and validated.
        String phone = IsValidPhone.parsePhone("375" + mPhoneEditText.getText().toString());
        if (!IsValidPhone.isValidPhone(phone)) {
            mPhoneEditText.setError(getString(R.string.phone_not_valid));
            return null;
        }
        return phone;
    }
}
