/*
 * Connects an EditUserFragment to its inflated layout. The constructor looks up each required view
 * in the source hierarchy, casts it to the declared widget type, stores it in the fragment's field
 * and attaches click handlers that call back into the fragment; unbind later reverses all of it.
 * Views that get a listener are also kept in this object's own fields so unbind can detach them,
 * while views bound only as fields are not kept here. The constructor must run once the layout
 * exists, and unbind may run only once.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.dalrivel.master_element5.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class EditUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees the null and throws.
   */
  private EditUserFragment target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener.
   */
  private View view7f0800e1;

  private View view7f08025f;

  private View view7f08025d;

  private View view7f08025c;

  private View view7f08025e;

  private View view7f0802f2;

  private View view7f08006d;

  private View view7f0802e9;

  private View view7f0800a6;

  private View view7f0803d7;

  /**
   * The target is final because each anonymous listener below captures it. Any lookup that finds
   * no view with the given id, or a view of the wrong type, ends construction with an exception
   * whose text names the field or method in the description string.
   */
  public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
    this.target = target;

    View view;
    target.fragment_reg_gender = Utils.findRequiredViewAsType(source, R.id.fragment_reg_gender, "field 'fragment_reg_gender'", EditText.class);
    target.fragment_reg_city_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_city_text, "field 'fragment_reg_city_text'", EditText.class);
    target.fragment_reg_birthday_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_birthday_text, "field 'fragment_reg_birthday_text'", EditText.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_name_text, "field 'mNameEditText'", EditText.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_surname_text, "field 'mSurnameEditText'", EditText.class);
    target.mPhoneEditTextRef = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'mPhoneEditTextRef'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", MaskedEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_password_text, "field 'mPasswordEditText'", EditText.class);
    target.mRepeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_password_repeat_text, "field 'mRepeatPasswordEditText'", EditText.class);
    // The photo view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept as the same reference for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_edit_account_add_photo, "field 'mUserPhoto' and method 'onClickAddPhoto'");
    target.mUserPhoto = Utils.castView(view, R.id.fragment_edit_account_add_photo, "field 'mUserPhoto'", CircularImageView.class);
    view7f0800e1 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // been posted back to the main thread, so a quick double tap runs onClickAddPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.edit_user_view = Utils.findRequiredViewAsType(source, R.id.edit_user_view, "field 'edit_user_view'", RelativeLayout.class);
    // Both password clear icons call the same onClickSearch and pass the clicked view, so the
    // fragment has to tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.iv_remove_confirm_password, "field 'iv_remove_confirm_password' and method 'onClickSearch'");
    target.iv_remove_confirm_password = Utils.castView(view, R.id.iv_remove_confirm_password, "field 'iv_remove_confirm_password'", ImageView.class);
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_password, "field 'iv_remove_password' and method 'onClickSearch'");
    target.iv_remove_password = Utils.castView(view, R.id.iv_remove_password, "field 'iv_remove_password'", ImageView.class);
    view7f08025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    // The name, surname and phone icons here and the three icons further down all share
    // onClickRemoveTexts, which receives the clicked view as its only clue to which icon was
    // pressed.
    view = Utils.findRequiredView(source, R.id.iv_remove_name, "field 'iv_remove_name' and method 'onClickRemoveTexts'");
    target.iv_remove_name = Utils.castView(view, R.id.iv_remove_name, "field 'iv_remove_name'", ImageView.class);
    view7f08025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_surname, "field 'iv_remove_surname' and method 'onClickRemoveTexts'");
    target.iv_remove_surname = Utils.castView(view, R.id.iv_remove_surname, "field 'iv_remove_surname'", ImageView.class);
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'onClickRemoveTexts'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    view7f0802f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    // Bound without a type, so the field keeps the plain View type.
    target.view_bonus_card = Utils.findRequiredView(source, R.id.view_bonus_card, "field 'view_bonus_card'");
    target.fragment_reg_bonus_card_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_bonus_card_text, "field 'fragment_reg_bonus_card_text'", EditText.class);
    // These icons are bound only for their click, with no fragment field, so afterwards they are
    // reachable only through the stored view fields here.
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_gender, "method 'onClickRemoveTexts'");
    view7f08006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_birthday_text, "method 'onClickRemoveTexts'");
    view7f0802e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_reg_city_text, "method 'onClickRemoveTexts'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveTexts(p0);
      }
    });
    // The save button calls onClickSave with no argument, unlike the clear icons.
    view = Utils.findRequiredView(source, R.id.fragment_edit_save_button, "method 'onClickSave'");
    view7f0803d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserFragment target = this.target;
    // Clearing target before the field resets makes a repeated unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of this layout.
    target.fragment_reg_gender = null;
    target.fragment_reg_city_text = null;
    target.fragment_reg_birthday_text = null;
    target.mNameEditText = null;
    target.mSurnameEditText = null;
    target.mPhoneEditTextRef = null;
    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.mRepeatPasswordEditText = null;
    target.mUserPhoto = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.edit_user_view = null;
    target.iv_remove_confirm_password = null;
    target.iv_remove_password = null;
    target.iv_remove_name = null;
    target.iv_remove_surname = null;
    target.iv_remove_phone = null;
    target.view_bonus_card = null;
    target.fragment_reg_bonus_card_text = null;

    // Removing each listener also drops the views' hold on the captured fragment. Every stored
    // view is non-null here because the constructor either set it or threw.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f0802e9.setOnClickListener(null);
    view7f0802e9 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f0803d7.setOnClickListener(null);
    view7f0803d7 = null;
  }
}
