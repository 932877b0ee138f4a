/*
 * Connects a GetCallBackFragment to its layout. The constructor looks up the root view, toolbar,
 * title, time range texts, and the name, phone, comment and category inputs, then attaches click
 * handlers for picking the start and end times, clearing fields, sending the request, choosing a
 * category and cancelling. Each view with a handler is also stored here so unbind can clear both
 * the fragment's fields and those handlers, and unbind may run only once.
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

public class GetCallBackFragment_ViewBinding implements Unbinder {
  private GetCallBackFragment target;

  /**
   * These fields hold the views that carry a listener and are kept only for unbind. The ones for
   * rl_type_device and cancel_call_button_call have no fragment field and live only here.
   */
  private View view7f080107;

  private View view7f080108;

  private View view7f08025e;

  private View view7f0802f2;

  private View view7f0800cb;

  private View view7f080392;

  private View view7f0800cc;

  /**
   * Any missing id or type mismatch ends construction with an exception naming the field or method
   * in the description, and later views are then left unbound.
   */
  public GetCallBackFragment_ViewBinding(final GetCallBackFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, since no widget type is requested.
    target.ll_root_view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.get_call_back_title, "field 'mTitleTextView'", TextView.class);
    // The start and end time texts are both fields and click targets. changeTimeFrom and
    // changeTextTo take no argument, so each text has its own handler.
    view = Utils.findRequiredView(source, R.id.get_call_back_textView_time_from, "field 'mTimeTextFrom' and method 'changeTimeFrom'");
    target.mTimeTextFrom = Utils.castView(view, R.id.get_call_back_textView_time_from, "field 'mTimeTextFrom'", TextView.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTimeFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_call_back_textView_time_to, "field 'mTimeTextTo' and method 'changeTextTo'");
    target.mTimeTextTo = Utils.castView(view, R.id.get_call_back_textView_time_to, "field 'mTimeTextTo'", TextView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTextTo();
      }
    });
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.get_call_back_user_name, "field 'mUserNameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", MaskedEditText.class);
    target.mPhoneEditTextRef = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'mPhoneEditTextRef'", EditText.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.get_call_back__editText_comment, "field 'mCommentEditText'", EditText.class);
    // The view behind tv_devices_category must be an EditText in the layout, or castView throws.
    target.tv_devices_category = Utils.findRequiredViewAsType(source, R.id.tv_devices_category, "field 'tv_devices_category'", EditText.class);
    // Each clear icon here has its own no-argument handler rather than a shared one.
    view = Utils.findRequiredView(source, R.id.iv_remove_surname, "field 'iv_remove_surname' and method 'removeSurname'");
    target.iv_remove_surname = Utils.castView(view, R.id.iv_remove_surname, "field 'iv_remove_surname'", ImageView.class);
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeSurname();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'removePhone'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    view7f0802f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removePhone();
      }
    });
    // The call button is both a field and the trigger for sendApplication, and the debouncing
    // listener keeps a fast double tap from running it twice.
    view = Utils.findRequiredView(source, R.id.get_call_button_call, "field 'get_call_button_call' and method 'sendApplication'");
    target.get_call_button_call = Utils.castView(view, R.id.get_call_button_call, "field 'get_call_button_call'", Button.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendApplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_device, "method 'callCategory'");
    view7f080392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCategory();
      }
    });
    // The cancel button calls calBackPress3eed and is kept only in this object.
    view = Utils.findRequiredView(source, R.id.cancel_call_button_call, "method 'calBackPress3eed'");
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calBackPress3eed();
      }
    });
  }

  @Override
  public void unbind() {
    GetCallBackFragment target = this.target;
    // Checking and then nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root_view = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mTitleTextView = null;
    target.mTimeTextFrom = null;
    target.mTimeTextTo = null;
    target.mUserNameEditText = null;
    target.mPhoneEditText = null;
    target.mPhoneEditTextRef = null;
    target.mCommentEditText = null;
    target.tv_devices_category = null;
    target.iv_remove_surname = null;
    target.iv_remove_phone = null;
    target.get_call_button_call = null;

    // Listeners are removed after the fields are cleared. Every stored view is non-null here
    // because construction either set it or threw.
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
