/*
 * Binds a LoginFragment to its layout with ButterKnife. The constructor fills the fragment's view
 * fields by id and attaches debounced click listeners to ten views, each forwarding to a handler
 * on the fragment. Six of the handlers take no argument. The four social images share
 * onClickRegisterSocial, which receives the clicked view so it can tell them apart. References to
 * the clickable views stay in this binding, so unbind, callable once, can remove their listeners
 * and clear the fragment's fields.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what rejects a repeated unbind.
   */
  private LoginFragment target;

  /**
   * Clickable views kept for listener removal. The last six are never assigned to fragment fields,
   * so only this binding holds them.
   */
  private View ivRemovePasswordView;

  private View ivRemovePhoneView;

  private View signInButtonView;

  private View viewShowProgramVersionTextView;

  private View signupTextView;

  private View forgetPasswordTextView;

  private View googleImageView;

  private View facebookImageView;

  private View vkImageView;

  private View okImageView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong class throws IllegalStateException. mPhoneEditText must be a
    // MaskedEditText, while the other two fields accept a plain EditText.
    target.mPhoneEditTextPref = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'mPhoneEditTextPref'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", MaskedEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_password_text, "field 'mPasswordEditText'", EditText.class);
    // Lookup and cast are separate steps because the untyped view is also kept for unbind.
    // castView throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_remove_password, "field 'iv_remove_password' and method 'removePass'");
    target.iv_remove_password = Utils.castView(view, R.id.iv_remove_password, "field 'iv_remove_password'", ImageView.class);
    ivRemovePasswordView = view;
    // The debounced listener shares one enabled flag with every other DebouncingOnClickListener. A
    // second tap anywhere before the main thread re-enables it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'onClickOkRemovePhone'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    ivRemovePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkRemovePhone();
      }
    });
    // The sign-in view must be a Button, otherwise castView throws. Its click calls onClickSignIn
    // without passing the view.
    view = Utils.findRequiredView(source, R.id.fragment_login_signin_button, "field 'mSignInButton' and method 'onClickSignIn'");
    target.mSignInButton = Utils.castView(view, R.id.fragment_login_signin_button, "field 'mSignInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn();
      }
    });
    // Stored untyped, so any View class works here. Its click calls
    // view_program_version_textClickRegistration with no argument.
    view = Utils.findRequiredView(source, R.id.view_show_program_version_text, "field 'view_show_program_version_text' and method 'view_program_version_textClickRegistration'");
    target.view_show_program_version_text = view;
    viewShowProgramVersionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view_program_version_textClickRegistration();
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // These two views are plain fields with no listener. unbind only nulls them and does not track
    // them separately.
    target.rl_social_block = Utils.findRequiredView(source, R.id.rl_social_block, "field 'rl_social_block'");
    target.rl_show_password = Utils.findRequiredView(source, R.id.rl_show_password, "field 'rl_show_password'");
    view = Utils.findRequiredView(source, R.id.fragment_login_signup_text, "method 'onClickRegistration'");
    signupTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_forget_password_text, "method 'onClickForgetPassword'");
    forgetPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPassword();
      }
    });
    // All four social images call onClickRegisterSocial with p0, the tapped view. That argument is
    // the handler's only clue to which image was pressed.
    view = Utils.findRequiredView(source, R.id.fragment_login_google_image_view, "method 'onClickRegisterSocial'");
    googleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_facebook_image_view, "method 'onClickRegisterSocial'");
    facebookImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_vk_image_view, "method 'onClickRegisterSocial'");
    vkImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_ok_image_view, "method 'onClickRegisterSocial'");
    okImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the field clears after this.target is
    // nulled, and any second call throws at the check.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditTextPref = null;
    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.iv_remove_password = null;
    target.iv_remove_phone = null;
    target.mSignInButton = null;
    target.view_show_program_version_text = null;
    target.mTitleToolbar = null;
    target.mToolbar = null;
    target.rl_social_block = null;
    target.rl_show_password = null;

    // Removing each listener releases the anonymous class holding the final target, so the views
    // stop referencing the fragment.
    ivRemovePasswordView.setOnClickListener(null);
    ivRemovePasswordView = null;
    ivRemovePhoneView.setOnClickListener(null);
    ivRemovePhoneView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    viewShowProgramVersionTextView.setOnClickListener(null);
    viewShowProgramVersionTextView = null;
    signupTextView.setOnClickListener(null);
    signupTextView = null;
    forgetPasswordTextView.setOnClickListener(null);
    forgetPasswordTextView = null;
    googleImageView.setOnClickListener(null);
    googleImageView = null;
    facebookImageView.setOnClickListener(null);
    facebookImageView = null;
    vkImageView.setOnClickListener(null);
    vkImageView = null;
    okImageView.setOnClickListener(null);
    okImageView = null;
  }
}
