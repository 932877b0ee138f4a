/*
 * Drives the login screen in one of two modes set by setAnEnum before the views are built: phone
 * and password sign-in, or phone only as the first step of registration. The button handlers check
 * the phone and password here and pass valid input to LoginPresenter, which answers through the
 * LoginView methods to show loading, errors or the SMS-code dialog. Social sign-in uses
 * SocialNetworkManager's network objects with this fragment as their listener, or VkLoginActivity
 * and onActivityResult for VK; both paths end in askPhoneSocial. One DialogForWork field holds the
 * dialog shown last, and showLoading(false) closes that one.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.SocialNetworkManager;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.social.SocialNetwork;
import com.dalrivel.master_element5.social.SocialPerson;
import com.dalrivel.master_element5.social.impl.FacebookSocialNetwork;
import com.dalrivel.master_element5.social.impl.GoogleSocialNetwork;
import com.dalrivel.master_element5.social.impl.OkSocialNetwork;
import com.dalrivel.master_element5.social.listener.OnLoginCompleteListener;
import com.dalrivel.master_element5.social.listener.OnRequestSocialPersonCompleteListener;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.activity.VkLoginActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.presenter.LoginPresenter;
import com.dalrivel.master_element5.ui.presenter.view.LoginView;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import javax.inject.Inject;

/**
 * Log in with phone and password, or through a social network. SHOW_LOGIN_PHONE_ENUM shows the
 * password; SHOW_REGISTER_PHONE_ENUM asks only the phone and goes on to the registration. A
 * network's sign-in (Facebook, OK, VK's own WebView; Google is a stand-in) is followed by the
 * phone and its SMS code, which log in at the server.
 */
public class LoginFragment extends BaseFragment<LoginView, LoginPresenter> implements LoginView,
        OnLoginCompleteListener, OnRequestSocialPersonCompleteListener {

    /**
     * Request code that onActivityResult checks to pick out the VK sign-in result.
     */
    private static final int REQUEST_VK_LOGIN = 5;

    @Inject
    LoginPresenter mLoginPresenter;
    @Inject
    SocialNetworkManager mSocialNetworkManager;
    @Inject
    Utils mUtils;

    EditText mPhoneEditTextPref;
    MaskedEditText mPhoneEditText;
    EditText mPasswordEditText;
    ImageView iv_remove_password;
    ImageView iv_remove_phone;
    Button mSignInButton;
    View view_show_program_version_text;
    TextView mTitleToolbar;
    Toolbar mToolbar;
    View rl_social_block;
    View rl_show_password;

    /**
     * Starts in login mode; setAnEnum ignores null, so a caller that passes null keeps this
     * default.
     */
    private Constants.ActionEnum anEnum = Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM;
    /**
     * Every method that shows a dialog overwrites this reference, so showLoading(false) closes
     * only the dialog created most recently.
     */
    private DialogForWork dialogForWork;

    public void setAnEnum(Constants.ActionEnum anEnum) {
        if (anEnum != null) {
            this.anEnum = anEnum;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return mLoginPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The prefix field shows 375, the same digits that phone() puts in front of what the user
        // types.
        mPhoneEditTextPref.setText(getString(R.string.phone_number, "375"));
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText, iv_remove_phone);
        ShowHideViews.setEmptyTextEndHideImageView(mPasswordEditText, iv_remove_password);
        // Any mode other than SHOW_LOGIN_PHONE_ENUM hides the password block and labels the button
        // as a next step.
        boolean login = anEnum == Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM;
        rl_show_password.setVisibility(login ? View.VISIBLE : View.GONE);
        mSignInButton.setText(login ? R.string.login_sign_in : R.string.login_next);
        // The version view is typed as a plain View; if the layout gives anything other than a
        // TextView, no version is shown.
        if (view_show_program_version_text instanceof TextView) {
            ((TextView) view_show_program_version_text).setText(getString(R.string.login_version, versionName()));
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.login_title));
        ((HomeActivity) getActivity()).setToolbar(mToolbar);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true, false, false, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    void removePass() {
        mPasswordEditText.setText("");
    }

    void onClickOkRemovePhone() {
        mPhoneEditText.setText("");
    }

    void onClickSignIn() {
        // In registration mode the same button runs the registration path, and no password is
        // required.
        if (anEnum == Constants.ActionEnum.SHOW_REGISTER_PHONE_ENUM) {
            onClickRegistration();
            return;
        }
        String phone = phone();
        // phone() has already marked the field with the error, so nothing more is shown here.
        if (phone == null) {
            return;
        }
        String password = mPasswordEditText.getText().toString();
        if (password.isEmpty()) {
            mPasswordEditText.setError(getString(R.string.fill_password));
            return;
        }
        // The connection is checked after the fields, so field errors still appear while offline.
        if (!mUtils.isNetworkConnected()) {
            showStringError(getString(R.string.network_error));
            return;
        }
        // Loading, success and failure come back through the LoginView methods of this class.
        getPresenter().login(phone, password);
    }

    void view_program_version_textClickRegistration() {
        onClickRegistration();
    }

    /**
     * The registration takes the phone (and the password, if one is typed) from here.
     */
    void onClickRegistration() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The password may still be empty here, and otp starts as an empty string.
        PersonResponse person = new PersonResponse();
        person.telephone = phone;
        person.password = mPasswordEditText.getText().toString();
        person.otp = "";
        getPresenter().showRegistration(person);
    }

    void onClickForgetPassword() {
        getPresenter().showForgetPassword();
    }

    void onClickRegisterSocial(View view) {
        switch (view.getId()) {
            case R.id.fragment_login_google_image_view:
                requestSocialLogin(GoogleSocialNetwork.ID);
                break;
            case R.id.fragment_login_facebook_image_view:
                requestSocialLogin(FacebookSocialNetwork.ID);
                break;
            case R.id.fragment_login_ok_image_view:
                requestSocialLogin(OkSocialNetwork.ID);
                break;
            case R.id.fragment_login_vk_image_view:
                // VK signs in through its own activity; the token and user id come back in
                // onActivityResult under REQUEST_VK_LOGIN.
                startActivityForResult(new Intent(getActivity(), VkLoginActivity.class), REQUEST_VK_LOGIN);
                break;
            default:
                break;
        }
    }

    private void requestSocialLogin(int networkId) {
        try {
            SocialNetwork socialNetwork = mSocialNetworkManager.getSocialNetwork(networkId);
            // A network that is already connected skips sign-in and fetches the profile directly;
            // otherwise onLoginSuccess fetches it once the sign-in finishes.
            if (socialNetwork.isConnected()) {
                socialNetwork.requestCurrentPerson(this);
            } else {
                socialNetwork.requestLogin(this);
            }
        } catch (RuntimeException e) {
            // the provider's SDK could not start its sign-in
            showStringError(e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data, is ignored without any message.
        if (requestCode == REQUEST_VK_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            SocialPerson person = new SocialPerson();
            // The token goes into id and the user id into nickname; name and avatarURL stay null,
            // so askPhoneSocial sends empty strings for them.
            person.id = data.getStringExtra(VkLoginActivity.TOKEN_VK_);
            person.nickname = data.getStringExtra(VkLoginActivity.USER_ID_VK_);
            askPhoneSocial(person);
        }
    }

    @Override
    public void onLoginSuccess(int networkId) {
        // Completes the sign-in branch of requestSocialLogin; the profile then arrives in
        // onRequestSocialPersonSuccess.
        mSocialNetworkManager.getSocialNetwork(networkId).requestCurrentPerson(this);
    }

    @Override
    public void onRequestSocialPersonSuccess(int networkId, SocialPerson socialPerson) {
        askPhoneSocial(socialPerson);
    }

    @Override
    public void onError(int networkId, String requestID, String errorMessage, Object data) {
        // A null message becomes an empty string, which showStringError replaces with the generic
        // connection error.
        showStringError(errorMessage == null ? "" : errorMessage);
    }

    /**
     * The network has signed the person in; the server knows the user by the phone.
     */
    private void askPhoneSocial(SocialPerson socialPerson) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL, "",
                getString(R.string.enter_phone_social), "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if (result == Constants.DialogResult.OK) {
                // The dialog's first result object is the typed phone. 375 is put in front unless
                // the parsed number already starts with it, so a parsed 291234567 becomes
                // 375291234567.
                String phone = IsValidPhone.parsePhone((String) objects[0]);
                if (!phone.startsWith("375")) {
                    phone = "375" + phone;
                }
                // An invalid phone ends this flow with an error dialog, and loginSocial is not
                // called.
                if (!IsValidPhone.isValidPhone(phone)) {
                    showStringError(getString(R.string.phone_not_valid));
                    return;
                }
                PersonResponse person = new PersonResponse();
                person.telephone = phone;
                person.name = socialPerson.name == null ? "" : socialPerson.name;
                person.user_photo = socialPerson.avatarURL == null ? "" : socialPerson.avatarURL;
                // The first social request goes out with an empty otp; the SMS code is added later
                // in showDialogSmsSocial.
                person.password = "";
                person.otp = "";
                getPresenter().loginSocial(person);
            }
        });
        dialogForWork.show();
    }

    @Override
    public void showDialogSmsSocial(PersonResponse personResponse, String error) {
        // An empty error shows the plain prompt for the code; a non-empty error is shown in its
        // place.
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL, "",
                error.isEmpty() ? getString(R.string.enter_code_sms) : error, "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if (result == Constants.DialogResult.OK) {
                // The same PersonResponse is sent again with only otp changed, so the phone, name
                // and photo carry over.
                personResponse.otp = (String) objects[0];
                getPresenter().loginSocial(personResponse);
            }
        });
        dialogForWork.show();
        // After a failed attempt the code that was sent before is passed to the dialog's error
        // display.
        if (!error.isEmpty() && personResponse.otp != null) {
            dialogForWork.showErrorSmsCode(personResponse.otp);
        }
    }

    @Override
    public void showLoading(boolean value) {
        if (value) {
            // The progress dialog becomes dialogForWork, so the false branch closes it only if no
            // other dialog was shown in between.
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            dialogForWork.show();
        } else {
            CloseDialog.closeDialog(dialogForWork);
        }
    }

    @Override
    public void showStringError(String error) {
        // Callers pass an empty string when they have no message; the generic connection error is
        // shown then.
        if (error.isEmpty()) {
            error = getString(R.string.error_connection);
        }
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialogForWork.show();
    }

    /**
     * The phone typed (country code first), or null with the field marked when it is not valid.
     */
    private String phone() {
        // The masked field's text is placed after 375 before parsing and the validity check, so
        // the user never types the prefix.
        String phone = IsValidPhone.parsePhone("375" + mPhoneEditText.getText().toString());
        if (!IsValidPhone.isValidPhone(phone)) {
            mPhoneEditText.setError(getString(R.string.phone_not_valid));
            return null;
        }
        return phone;
    }

    private String versionName() {
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // A null versionName or a missing package both give an empty string, so the version
            // text is never filled with null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
