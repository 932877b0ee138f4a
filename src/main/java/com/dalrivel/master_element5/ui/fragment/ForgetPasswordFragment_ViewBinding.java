/*
 * Connects a ForgetPasswordFragment to its layout. The constructor finds the two phone inputs, the
 * toolbar views and the send button, then wires click handlers for sending, clearing the phone,
 * signing up and the remembered-password link; unbind undoes those links. Views with listeners are
 * also kept here so unbind can detach them.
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

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View view7f080302;

  private View view7f0802f2;

  private View view7f0803e0;

  private View view7f0803df;

  /**
   * Construction ends with an exception if any listed id is missing from source or points at a
   * view of another type; fields set before that point stay set.
   */
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneEditTextPref = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'mPhoneEditTextPref'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", MaskedEditText.class);
    // The send button is looked up once and used both as the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.fragment_forget_send_button, "field 'mSendButton' and method 'onClickSend'");
    target.mSendButton = Utils.castView(view, R.id.fragment_forget_send_button, "field 'mSendButton'", Button.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The clear icon calls onClickSignUpREmovePhone with no argument, so it does not receive the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'onClickSignUpREmovePhone'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    view7f0802f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUpREmovePhone();
      }
    });
    // The sign-up and remembered-password texts have only listeners, with no fragment field.
    view = Utils.findRequiredView(source, R.id.fragment_forget_signup_text, "method 'onClickSignUp'");
    view7f0803e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_forget_remembered_password_text, "method 'onClickRemembered'");
    view7f0803df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemembered();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind throws, since the first one nulls target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditTextPref = null;
    target.mPhoneEditText = null;
    target.mSendButton = null;
    target.mTitleToolbar = null;
    target.mToolbar = null;
    target.iv_remove_phone = null;

    // Each listener removal releases the anonymous handler and, with it, its captured reference to
    // the fragment.
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f0803e0.setOnClickListener(null);
    view7f0803e0 = null;
    view7f0803df.setOnClickListener(null);
    view7f0803df = null;
  }
}
