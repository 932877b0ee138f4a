/*
 * Connects a HomeActivity to its layout. Each bound field is looked up by id under a root view and
 * checked for type. The three bottom toolbar items and the lockout row get listeners that call
 * back into the activity, and message strings are copied from resources into activity fields. The
 * constructor must run after the activity's content view is set. unbind clears the view fields and
 * detaches the listeners exactly once, and the target reference serves as the bound flag.
 */
package com.dalrivel.master_element5.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as released and makes a second unbind throw.
   */
  private HomeActivity target;

  /**
   * Own references to the views that carry listeners. They are kept apart from the target's fields
   * so unbind can still detach the listeners after those fields are nulled.
   */
  private View llChatExpertView;
  private View llCallView;
  private View llGetCallView;
  private View lockOutLayoutView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call into it.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception quoting its description string when the id is
    // missing or the view has another type, so layout and field types must agree.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.bg_main_activity = Utils.findRequiredView(source, R.id.bg_main_activity, "field 'bg_main_activity'");
    // One view serves as both a field and a click source: it is found once, type-checked into the
    // field, then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ll_chat_expert, "field 'll_chat_expert' and method 'callBottomToolBar'");
    target.ll_chat_expert = Utils.castView(view, R.id.ll_chat_expert, "field 'll_chat_expert'", LinearLayout.class);
    llChatExpertView = view;
    // DebouncingOnClickListener forwards a click to doClick only when it is not a rapid repeat, so
    // a quick double tap does not run callBottomToolBar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three toolbar items call the same method with the clicked view, which is the only
        // argument that tells them apart.
        target.callBottomToolBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'callBottomToolBar'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBottomToolBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_call, "field 'll_get_call' and method 'callBottomToolBar'");
    target.ll_get_call = Utils.castView(view, R.id.ll_get_call, "field 'll_get_call'", LinearLayout.class);
    llGetCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBottomToolBar(p0);
      }
    });
    target.ll_bottom_tool_bar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tool_bar, "field 'll_bottom_tool_bar'", LinearLayout.class);
    target.rl_main_activity_body = Utils.findRequiredViewAsType(source, R.id.rl_main_activity_body, "field 'rl_main_activity_body'", RelativeLayout.class);
    target.tv_info_app = Utils.findRequiredViewAsType(source, R.id.tv_info_app, "field 'tv_info_app'", TextView.class);
    target.tv_count_notification = Utils.findRequiredViewAsType(source, R.id.tv_count_notification, "field 'tv_count_notification'", TextView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.sliding_menu_name_text, "field 'mUserNameTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.sliding_menu_phone_text, "field 'mUserPhoneTextView'", TextView.class);
    target.sliding_menu_about_layout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_about_layout, "field 'sliding_menu_about_layout'", LinearLayout.class);
    target.sliding_menu_anketa_layout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_anketa_layout, "field 'sliding_menu_anketa_layout'", LinearLayout.class);
    target.sliding_menu_mailbox_layout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_mailbox_layout, "field 'sliding_menu_mailbox_layout'", LinearLayout.class);
    target.sliding_menu_my_requests_layout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_my_requests_layout, "field 'sliding_menu_my_requests_layout'", LinearLayout.class);
    target.mMyBonus = Utils.findRequiredViewAsType(source, R.id.sliding_menu_bonus_layout, "field 'mMyBonus'", LinearLayout.class);
    target.mShopsLayout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_shopes_layout, "field 'mShopsLayout'", LinearLayout.class);
    target.mSharesLayout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_shares_layout, "field 'mSharesLayout'", LinearLayout.class);
    target.mDeveloperLayout = Utils.findRequiredViewAsType(source, R.id.sliding_menu_dev_layout, "field 'mDeveloperLayout'", LinearLayout.class);
    // Long click only; the boolean from showVersionApp decides whether the press is consumed.
    view = Utils.findRequiredView(source, R.id.sliding_menu_lockout_layout, "field 'mLockOutLayout' and method 'sgowVersionApp'");
    target.mLockOutLayout = Utils.castView(view, R.id.sliding_menu_lockout_layout, "field 'mLockOutLayout'", RelativeLayout.class);
    lockOutLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.showVersionApp();
      }
    });
    target.mSettingImage = Utils.findRequiredViewAsType(source, R.id.sliding_menu_setting_image, "field 'mSettingImage'", ImageView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.sliding_menu_user_image, "field 'mUserImage'", ImageView.class);
    // Strings are read once from the source view's resources; unbind leaves these fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExceptionTitle = res.getString(R.string.information_dialog_exception_title);
    target.mNoNetworkMessageTitle = res.getString(R.string.no_network_message_title);
    target.mExceptionAuthorizationTitle = res.getString(R.string.information_dialog_exception_title_authorization);
    target.mExceptionRegistrationTitle = res.getString(R.string.information_dialog_exception_title_registration);
    target.mPhoneNumberAlreadyRegistered = res.getString(R.string.phone_number_already_registered);
    target.mNetworkExceptionMessage = res.getString(R.string.network_exception_message);
    target.mApiExceptionMessage = res.getString(R.string.api_exception_message);
    target.mUnknownExceptionMessage = res.getString(R.string.unknown_exception_message);
    target.mServerErrorExceptionMessage = res.getString(R.string.server_error_exception_message);
    target.mUnauthorizedExceptionMessage = res.getString(R.string.unauthorized_exception_message);
    target.mNotFoundTokenExceptionMessage = res.getString(R.string.not_found_token_exception_message);
    target.mDoNotHaveSuchUser = res.getString(R.string.do_not_have_such_user);
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared before any other work, so a later unbind call sees null
    // and throws instead of running twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.bg_main_activity = null;
    target.ll_chat_expert = null;
    target.ll_call = null;
    target.ll_get_call = null;
    target.ll_bottom_tool_bar = null;
    target.rl_main_activity_body = null;
    target.tv_info_app = null;
    target.tv_count_notification = null;
    target.mUserNameTextView = null;
    target.mUserPhoneTextView = null;
    target.sliding_menu_about_layout = null;
    target.sliding_menu_anketa_layout = null;
    target.sliding_menu_mailbox_layout = null;
    target.sliding_menu_my_requests_layout = null;
    target.mMyBonus = null;
    target.mShopsLayout = null;
    target.mSharesLayout = null;
    target.mDeveloperLayout = null;
    target.mLockOutLayout = null;
    target.mSettingImage = null;
    target.mUserImage = null;

    // The anonymous listeners hold the activity, so detaching them stops the views from keeping it
    // reachable after unbind.
    llChatExpertView.setOnClickListener(null);
    llChatExpertView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llGetCallView.setOnClickListener(null);
    llGetCallView = null;
    lockOutLayoutView.setOnLongClickListener(null);
    lockOutLayoutView = null;
  }
}
