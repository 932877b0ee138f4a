/*
 * Looks up the registration screen's views inside a root view, stores them in the
 * RegistrationFragment's fields and wires their click listeners, following ButterKnife's Unbinder
 * contract. The constructor does every lookup at once, so the source layout must contain every
 * listed id. A missing or wrongly typed view makes the ButterKnife helpers throw during
 * construction. Clicks go to two fragment handlers: the sign-up button calls onClickSignup, and
 * six image views all call onClickRemoveTexts with the clicked view. unbind reverses this work and
 * may be called only once per instance.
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

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so null means the bindings have already been
   * released.
   */
  private RegistrationFragment target;

  /**
   * Each of these fields holds a clickable view so that unbind can detach its listener. The
   * gender, birthday and city icons have no fragment field, so these fields are the only
   * references to them.
   */
  private View viewSignUpButton;

  private View viewRemoveName;

  private View viewRemovePhone;

  private View viewRemoveSurname;

  private View viewCityIcon;

  private View viewGenderIcon;

  private View viewBirthdayIcon;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    // This variable is reused for each view that both fills a field and gets a listener: the view
    // is found once, then cast to the field type and given its handler.
    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_name_text, "field 'mNameEditText'", EditText.class);
    target.mPhoneEditTextPref = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'mPhoneEditTextPref'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", MaskedEditText.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_surname_text, "field 'mSurnameEditText'", EditText.class);
    // The description names both the field and the handler, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.fragment_reg_signup_button, "field 'mSignUpButton' and method 'onClickSignup'");
    target.mSignUpButton = Utils.castView(view, R.id.fragment_reg_signup_button, "field 'mSignUpButton'", Button.class);
    viewSignUpButton = view;
    // The debouncing listener drops taps that arrive too close together, so a quick double tap
    // does not reach onClickSignup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSignup();
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.fragment_reg_gender = Utils.findRequiredViewAsType(source, R.id.fragment_reg_gender, "field 'fragment_reg_gender'", TextView.class);
    target.fragment_reg_birthday_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_birthday_text, "field 'fragment_reg_birthday_text'", EditText.class);
    target.fragment_reg_city_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_city_text, "field 'fragment_reg_city_text'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_name, "field 'iv_remove_name' and method 'onClickRemoveTexts'");
    target.iv_remove_name = Utils.castView(view, R.id.iv_remove_name, "field 'iv_remove_name'", ImageView.class);
    viewRemoveName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClickRemoveTexts can tell which of the six icons
        // fired, since they all share this one handler.
        target.onClickRemoveTexts(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_surname, "field 'iv_remove_surname' and method 'onClickRemoveTexts'");
    target.iv_remove_surname = Utils.castView(view, R.id.iv_remove_surname, "field 'iv_remove_surname'", ImageView.class);
    viewRemoveSurname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveTexts(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'onClickRemoveTexts'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    viewRemovePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveTexts(clicked);
      }
    });
    // This view is bound as a plain View with no listener, so there is no cast and nothing to
    // detach later.
    target.view_password = Utils.findRequiredView(source, R.id.view_password, "field 'view_password'");
    // This binding only adds a listener: the gender icon is not stored on the fragment, only in
    // viewGenderIcon for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_gender, "method 'onClickRemoveTexts'");
    viewGenderIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveTexts(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_birthday_text, "method 'onClickRemoveTexts'");
    viewBirthdayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveTexts(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_city_text, "method 'onClickRemoveTexts'");
    viewCityIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveTexts(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be nulled before the fields are cleared.
    // A second unbind then finds null and throws instead of clearing twice.
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // itself lives on. Any use of these fields after unbind sees null.
    target.mNameEditText = null;
    target.mPhoneEditTextPref = null;
    target.mPhoneEditText = null;
    target.mSurnameEditText = null;
    target.mSignUpButton = null;
    target.mTitleToolbar = null;
    target.fragment_reg_gender = null;
    target.fragment_reg_birthday_text = null;
    target.fragment_reg_city_text = null;
    target.mToolbar = null;
    target.iv_remove_name = null;
    target.iv_remove_surname = null;
    target.iv_remove_phone = null;
    target.view_password = null;

    // Listeners are removed before each reference is dropped, because the anonymous listeners hold
    // the fragment and would otherwise keep it reachable from the views.
    viewSignUpButton.setOnClickListener(null);
    viewSignUpButton = null;
    viewRemoveName.setOnClickListener(null);
    viewRemoveName = null;
    viewRemoveSurname.setOnClickListener(null);
    viewRemoveSurname = null;
    viewRemovePhone.setOnClickListener(null);
    viewRemovePhone = null;
    viewGenderIcon.setOnClickListener(null);
    viewGenderIcon = null;
    viewBirthdayIcon.setOnClickListener(null);
    viewBirthdayIcon = null;
    viewCityIcon.setOnClickListener(null);
    viewCityIcon = null;
  }
}
