/*
 * Walks the sign-in paths from the start screen: password login, registration with an SMS code and
 * card consent, password recovery by SMS, and Facebook, OK and VK sign-in. Each test reaches the
 * login screen through toLogin, types into fragment fields and taps dialog buttons through
 * clickDialog. It then checks the screen shown and the accounts, tokens and SMS messages held by
 * the stub server. Dialogs are always looked up as the latest one shown, so each step must finish
 * with a dialog before the next one opens.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.activity.VkLoginActivity;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTestCase {

    /**
     * Launches with no account, taps login on the about-program screen and returns the login
     * fragment once it is the current screen.
     */
    private LoginFragment toLogin() {
        launch();
        waitForScreen(AboutProgramFragment.class).getView()
                .findViewById(R.id.fragment_about_program_login_button).performClick();
        return waitForScreen(LoginFragment.class);
    }

    /**
     * Clicks a view inside the most recent dialog, then settles so whatever the click started has
     * run before the caller looks for the next dialog or screen.
     */
    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    @Test
    public void startScreenLeadsToLoginWithPassword() {
        LoginFragment login = toLogin();
        // The visible password row shows that the screen opened in password login mode.
        assertEquals(View.VISIBLE, login.rl_show_password.getVisibility());
    }

    @Test
    public void loginWithPasswordOpensHomeAndWrongPasswordStays() {
        Store.User user = server.store().createUser("375291112233");
        user.password = "pass12";
        LoginFragment login = toLogin();
        // Only the local part of the number is typed; the login succeeds against the account
        // stored as "375291112233".
        login.mPhoneEditText.setText("291112233");
        login.mPasswordEditText.setText("wrong");
        login.mSignInButton.performClick();
        waitFor("error", () -> dialogText().equals("Неверный номер телефона или пароль"));
        // A wrong password shows the error dialog and leaves the login screen in place.
        assertTrue(screen() instanceof LoginFragment);

        login.mPasswordEditText.setText("pass12");
        login.mSignInButton.performClick();
        waitForScreen(HomeFragment.class);
        // A successful login saves the account id and the server token, and the token must map
        // back to the same account.
        assertEquals(String.valueOf(user.id), SettingsApp.getInstance().getUserId());
        assertEquals(user, server.store().userByToken(SettingsApp.getInstance().getTokenServer()));
    }

    @Test
    public void registrationWithSmsCodeAndCardConsentThenLogin() {
        LoginFragment login = toLogin();
        login.mPhoneEditText.setText("291112233");
        login.mPasswordEditText.setText("newpass1");
        // Tapping sign-up carries the typed phone and password over to the registration form.
        login.getView().findViewById(R.id.fragment_login_signup_text).performClick();
        RegistrationFragment reg = waitForScreen(RegistrationFragment.class);
        reg.mNameEditText.setText("Анна");
        reg.mSurnameEditText.setText("Ковалёва");
        reg.getView().findViewById(R.id.iv_fragment_reg_city_text).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        ((TextView) city.findViewById(R.id.et_dialog_select_city_search)).setText("Минск");
        ListView cities = city.findViewById(R.id.lv_dialog_select_city);
        // The city list fills only after the search text is set, so a row is picked once it has
        // entries.
        waitFor("cities", () -> cities.getAdapter().getCount() > 0);
        pickRow(city, R.id.lv_dialog_select_city);
        reg.getView().findViewById(R.id.iv_fragment_reg_gender).performClick();
        pickRow(ShadowDialog.getLatestDialog(), R.id.lv_dialog_select_gender);
        reg.fragment_reg_birthday_text.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 1 is February and the field must read
        // "03.02.1990".
        date.updateDate(1990, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("03.02.1990", reg.fragment_reg_birthday_text.getText().toString());
        // With every field filled, the sign-up button must be enabled.
        assertTrue(reg.mSignUpButton.isEnabled());

        reg.mSignUpButton.performClick();
        // Waits until the latest dialog has the code field and is showing, because the dialog
        // opens only after the server replies.
        waitFor("sms dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text)).setText("1234");
        clickDialog(R.id.bt_ok_work_dialog);
        waitFor("card terms", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_info_ok) != null);
        // Accepting the card terms finishes registration. The server account then holds the chosen
        // city, the issued card number and the birthday in the same form the screen shows.
        clickDialog(R.id.tv_dialog_info_ok);
        waitFor("success", () -> dialogText().equals("Регистрация завершена"));
        Store.User user = server.store().user("375291112233");
        assertEquals("Минск", user.city == null ? null : Store.str(user.city, "city_name"));
        assertEquals("2770000000011", user.cardBonus);
        assertEquals("03.02.1990", user.birthday);
        // Closing the success dialog returns to login, where the new phone and password must now
        // sign in.
        clickDialog(R.id.bt_ok_work_dialog);

        login = waitForScreen(LoginFragment.class);
        login.mPhoneEditText.setText("291112233");
        login.mPasswordEditText.setText("newpass1");
        login.mSignInButton.performClick();
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void forgottenPasswordBySmsCodeThenBackToLoginAndOnToSignUp() {
        Store.User user = server.store().createUser("375293334455");
        user.password = "old123";
        toLogin().getView().findViewById(R.id.fragment_login_forget_password_text).performClick();
        ForgetPasswordFragment forget = waitForScreen(ForgetPasswordFragment.class);
        forget.mPhoneEditText.setText("293334455");
        forget.mSendButton.performClick();
        waitFor("sms code", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_input_text) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_text)).setText("1234");
        clickDialog(R.id.ok_bt);
        waitFor("new password", () -> dialogText().equals("Новый пароль отправлен по SMS"));
        // The recovery SMS must quote the password stored for the account once recovery is done.
        assertEquals("Ваш новый пароль: " + user.password, server.store().lastSms("375293334455"));
        clickDialog(R.id.bt_ok_work_dialog);

        waitForScreen(LoginFragment.class).getView().findViewById(R.id.fragment_login_forget_password_text).performClick();
        forget = waitForScreen(ForgetPasswordFragment.class);
        forget.mPhoneEditText.setText("293334455");
        // The sign-up link on the recovery screen passes the typed number on, and registration
        // shows it formatted as "(29) 333 44 55".
        forget.getView().findViewById(R.id.fragment_forget_signup_text).performClick();
        assertEquals("(29) 333 44 55", waitForScreen(RegistrationFragment.class).mPhoneEditText.getText().toString());
    }

    @Test
    public void socialButtonsStartTheirSignInAndVkResultLogsInByPhoneAndSmsCode() {
        server.store().createUser("375295556677");
        LoginFragment login = toLogin();
        // Drops intents started earlier, so getNextStartedActivity returns the one started by the
        // next tap.
        shadowOf(activity).clearNextStartedActivities();
        login.getView().findViewById(R.id.fragment_login_facebook_image_view).performClick();
        settle();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_CANCELED, null); // the user backs out of the sign-in
        settle();
        // A cancelled Facebook result must show the Facebook registration error; the expected text
        // keeps its trailing space.
        assertEquals("Ошибка регистрации Facebook ", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        login.getView().findViewById(R.id.fragment_login_ok_image_view).performClick();
        settle();
        assertEquals("ru.ok.android.sdk.OkAuthActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login.getView().findViewById(R.id.fragment_login_vk_image_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VkLoginActivity.class.getName(), started.getComponent().getClassName());

        VkLoginActivity vk = Robolectric.buildActivity(VkLoginActivity.class, started).setup().get();
        WebView web = vk.findViewById(R.id.vkontakteview);
        // The VK sign-in page must request the wall and photos scope.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&scope=wall,photos&"));
        // Simulates VK redirecting to its blank page with the token in the URL fragment. The
        // activity must then finish with RESULT_OK and carry the token and user id as extras.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "https://oauth.vk.com/blank.html#access_token=abc&expires_in=86400&user_id=42", null);
        assertTrue(vk.isFinishing());
        Intent result = shadowOf(vk).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(vk).getResultCode());
        assertEquals("abc", result.getStringExtra(VkLoginActivity.TOKEN_VK_));
        assertEquals("42", result.getStringExtra(VkLoginActivity.USER_ID_VK_));
        // No log entry may contain the token taken from the redirect URL.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains("access_token=abc"));

        // Hands the VK result back to the main activity, which then asks for a phone number in a
        // dialog that uses the code field.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        settle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text)).setText("295556677");
        clickDialog(R.id.bt_ok_work_dialog);
        // After the number is sent, a dialog of the same kind asks for the SMS code, and entering
        // it must lead to home.
        waitFor("sms code", () -> dialogText().equals(context().getString(R.string.enter_code_sms)));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text)).setText("1234");
        clickDialog(R.id.bt_ok_work_dialog);
        waitForScreen(HomeFragment.class);
    }
}
