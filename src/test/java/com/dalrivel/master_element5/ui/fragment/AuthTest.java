package com.dalrivel.master_element5.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthTest extends AppTestCase {

    private LoginFragment toLogin() {
        launch();
        waitForScreen(AboutProgramFragment.class).getView()
                .findViewById(R.id.fragment_about_program_login_button).performClick();
        return waitForScreen(LoginFragment.class);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_title_work_dialog);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void startScreenLeadsToLoginWithPassword() {
        LoginFragment login = toLogin();
        assertEquals(View.VISIBLE, login.rl_show_password.getVisibility());
    }

    @Test
    public void loginWithPasswordOpensHomeAndWrongPasswordStays() {
        Store.User user = server.store().createUser("375291112233");
        user.password = "pass12";
        LoginFragment login = toLogin();
        login.mPhoneEditText.setText("291112233");
        login.mPasswordEditText.setText("wrong");
        login.mSignInButton.performClick();
        waitFor("error", () -> dialogText().equals("Неверный номер телефона или пароль"));
        assertTrue(screen() instanceof LoginFragment);

        login.mPasswordEditText.setText("pass12");
        login.mSignInButton.performClick();
        waitForScreen(HomeFragment.class);
        assertEquals(String.valueOf(user.id), SettingsApp.getInstance().getUserId());
        assertEquals(user, server.store().userByToken(SettingsApp.getInstance().getTokenServer()));
    }
}
