/*
 * Connects a DataGuardFragment to its layout and sends taps to four handlers: deleteGuard,
 * onClickContract, clickWarning and showHideDescriptions. Fields are filled from the root view
 * passed in, and each lookup fails with IllegalStateException if the id is missing or has the
 * wrong class. Six separate views all forward to clickWarning, and two card views share
 * showHideDescriptions, which receives the tapped view. Every view with a listener is also stored
 * in a private field here, so unbind can detach the listener even when the fragment has no field
 * for that view. unbind then nulls the target and refuses a second call.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circleview.CircleView;
import com.dalrivel.master_element5.R;

public class DataGuardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private DataGuardFragment target;

  /**
   * There is one field here for each view with a click listener, ten in all, and only unbind reads
   * them.
   */
  private View rlIcTrashBinToolBarView;

  private View rlContractToolBarView;

  private View cvShowWarningGuardView;

  private View toolbarTitleRightTextViewView;

  private View tvTitleUseIncuranseView;

  private View tvBodyUseIncuranseView;

  private View rlScrollView;

  private View llViewGuardIwarningView;

  private View cvAmountInsuranceView;

  private View cvRisksInsuranceView;

  public DataGuardFragment_ViewBinding(final DataGuardFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.create_loading_service = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'create_loading_service'", RelativeLayout.class);
    // deleteGuard and onClickContract take no argument, so the tapped view is dropped. Both
    // toolbar views are stored on the fragment as plain Views, with no type check.
    view = Utils.findRequiredView(source, R.id.rl_ic_trash_bin_tool_bar, "field 'rl_ic_trash_bin_tool_bar' and method 'deleteGuard'");
    target.rl_ic_trash_bin_tool_bar = view;
    rlIcTrashBinToolBarView = view;
    // The debouncing listener drops any further tap that arrives before the main thread runs the
    // re-enable task posted by the first one, so a quick double tap calls deleteGuard once. That
    // flag is shared by all such listeners, so a tap on another bound view in the same window is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteGuard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_tool_bar, "field 'rl_contract_tool_bar' and method 'onClickContract'");
    target.rl_contract_tool_bar = view;
    rlContractToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContract();
      }
    });
    target.iv_amount_up_down = Utils.findRequiredViewAsType(source, R.id.iv_amount_up_down, "field 'iv_amount_up_down'", ImageView.class);
    target.iv_risks_guard_up_down = Utils.findRequiredViewAsType(source, R.id.iv_risks_guard_up_down, "field 'iv_risks_guard_up_down'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.fragment_icon_guard = Utils.findRequiredViewAsType(source, R.id.fragment_icon_guard, "field 'fragment_icon_guard'", ImageView.class);
    // The layout must hold a CircleView at this id, or the typed lookup throws.
    target.iv_image_status_guard = Utils.findRequiredViewAsType(source, R.id.iv_image_status_guard, "field 'iv_image_status_guard'", CircleView.class);
    // Six views call clickWarning: this card, the toolbar's right title, the two use texts,
    // rl_scroll and ll_view_guard_iwarning. Any change to clickWarning affects taps on all six.
    view = Utils.findRequiredView(source, R.id.cv_show_warning_guard, "field 'cv_show_warning_guard' and method 'clickWarning'");
    target.cv_show_warning_guard = Utils.castView(view, R.id.cv_show_warning_guard, "field 'cv_show_warning_guard'", CardView.class);
    cvShowWarningGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    // This view is stored untyped, so whatever widget the layout places at this id is accepted
    // without a cast.
    view = Utils.findRequiredView(source, R.id.toolbar_title_right_text_view, "field 'toolbar_title_right_text_view' and method 'clickWarning'");
    target.toolbar_title_right_text_view = view;
    toolbarTitleRightTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    target.toolbar_title_guard_red_line = Utils.findRequiredViewAsType(source, R.id.toolbar_title_guard_red_line, "field 'toolbar_title_guard_red_line'", TextView.class);
    target.fragment_guard_model_device = Utils.findRequiredViewAsType(source, R.id.fragment_guard_model_device, "field 'fragment_guard_model_device'", TextView.class);
    target.fragment_guard_imei_devicw = Utils.findRequiredViewAsType(source, R.id.fragment_guard_imei_devicw, "field 'fragment_guard_imei_devicw'", TextView.class);
    target.tv_status_guard = Utils.findRequiredViewAsType(source, R.id.tv_status_guard, "field 'tv_status_guard'", TextView.class);
    target.iv_value_amount_guard = Utils.findRequiredViewAsType(source, R.id.iv_value_amount_guard, "field 'iv_value_amount_guard'", TextView.class);
    target.iv_value_risks_guard = Utils.findRequiredViewAsType(source, R.id.iv_value_risks_guard, "field 'iv_value_risks_guard'", TextView.class);
    target.iv_value_experience_guard = Utils.findRequiredViewAsType(source, R.id.iv_value_experience_guard, "field 'iv_value_experience_guard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_use_incuranse, "field 'tv_title_use_incuranse' and method 'clickWarning'");
    target.tv_title_use_incuranse = Utils.castView(view, R.id.tv_title_use_incuranse, "field 'tv_title_use_incuranse'", TextView.class);
    tvTitleUseIncuranseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_use_incuranse, "field 'tv_body_use_incuranse' and method 'clickWarning'");
    target.tv_body_use_incuranse = Utils.castView(view, R.id.tv_body_use_incuranse, "field 'tv_body_use_incuranse'", TextView.class);
    tvBodyUseIncuranseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    target.iv_description_amount_guard = Utils.findRequiredViewAsType(source, R.id.iv_description_amount_guard, "field 'iv_description_amount_guard'", TextView.class);
    target.iv_description_trisks_guard = Utils.findRequiredViewAsType(source, R.id.iv_description_trisks_guard, "field 'iv_description_trisks_guard'", TextView.class);
    target.scroll_view_guard = Utils.findRequiredViewAsType(source, R.id.scroll_view_guard, "field 'scroll_view_guard'", ScrollView.class);
    // rl_scroll and ll_view_guard_iwarning get listeners but no fragment fields, so only this
    // binding keeps references to them.
    view = Utils.findRequiredView(source, R.id.rl_scroll, "method 'clickWarning'");
    rlScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_guard_iwarning, "method 'clickWarning'");
    llViewGuardIwarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWarning();
      }
    });
    // Both insurance cards pass the tapped view to showHideDescriptions. That argument is what
    // tells the amount card apart from the risks card, because the handler is the same.
    view = Utils.findRequiredView(source, R.id.cv_amount_insurance, "method 'showHideDescriptions'");
    cvAmountInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideDescriptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_risks_insurance, "method 'showHideDescriptions'");
    cvRisksInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideDescriptions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataGuardFragment target = this.target;
    // A repeated call throws here and leaves the fields as the first unbind left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the fragment is null, so fragment code that runs after
    // unbind must not dereference them.
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.create_loading_service = null;
    target.rl_ic_trash_bin_tool_bar = null;
    target.rl_contract_tool_bar = null;
    target.iv_amount_up_down = null;
    target.iv_risks_guard_up_down = null;
    target.iv_down = null;
    target.fragment_icon_guard = null;
    target.iv_image_status_guard = null;
    target.cv_show_warning_guard = null;
    target.toolbar_title_right_text_view = null;
    target.toolbar_title_guard_red_line = null;
    target.fragment_guard_model_device = null;
    target.fragment_guard_imei_devicw = null;
    target.tv_status_guard = null;
    target.iv_value_amount_guard = null;
    target.iv_value_risks_guard = null;
    target.iv_value_experience_guard = null;
    target.tv_title_use_incuranse = null;
    target.tv_body_use_incuranse = null;
    target.iv_description_amount_guard = null;
    target.iv_description_trisks_guard = null;
    target.scroll_view_guard = null;

    // Each listener is removed before its reference is cleared. The listeners capture target, so
    // leaving them attached would keep the fragment reachable from the views.
    rlIcTrashBinToolBarView.setOnClickListener(null);
    rlIcTrashBinToolBarView = null;
    rlContractToolBarView.setOnClickListener(null);
    rlContractToolBarView = null;
    cvShowWarningGuardView.setOnClickListener(null);
    cvShowWarningGuardView = null;
    toolbarTitleRightTextViewView.setOnClickListener(null);
    toolbarTitleRightTextViewView = null;
    tvTitleUseIncuranseView.setOnClickListener(null);
    tvTitleUseIncuranseView = null;
    tvBodyUseIncuranseView.setOnClickListener(null);
    tvBodyUseIncuranseView = null;
    rlScrollView.setOnClickListener(null);
    rlScrollView = null;
    llViewGuardIwarningView.setOnClickListener(null);
    llViewGuardIwarningView = null;
    cvAmountInsuranceView.setOnClickListener(null);
    cvAmountInsuranceView = null;
    cvRisksInsuranceView.setOnClickListener(null);
    cvRisksInsuranceView = null;
  }
}
