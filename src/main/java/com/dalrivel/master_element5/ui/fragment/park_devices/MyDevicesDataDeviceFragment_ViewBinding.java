/*
 * Binds the device detail screen: toolbar texts, a service-status strip, a loading overlay, an
 * arrow icon and a ViewPager. Five clickable views (trash, edit, need-setup, need-repair and the
 * status card body) each get a debounced listener that calls the fragment's clickSave(View), so
 * that one method handles all five. Three of those views are also given to the fragment as plain
 * View fields. unbind() sets all twelve fragment fields to null, then detaches and drops the five
 * listener references, and throws on a second call.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDevicesDataDeviceFragment_ViewBinding implements Unbinder {
  private MyDevicesDataDeviceFragment target;

  /**
   * The binding keeps these references for all five clickable views, including the two that the
   * fragment never receives, so that unbind() can remove every listener.
   */
  private View rl_ic_trash_bin_tool_bar_view;

  private View rl_ic_edit_view;

  private View rl_need_setup_view;

  private View rl_need_repair_view;

  private View cv_body_red_line_view;

  public MyDevicesDataDeviceFragment_ViewBinding(final MyDevicesDataDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.toolbar_title_service_red_line = Utils.findRequiredViewAsType(source, R.id.toolbar_title_service_red_line, "field 'toolbar_title_service_red_line'", TextView.class);
    target.toolbar_time_service_red_line = Utils.findRequiredViewAsType(source, R.id.toolbar_time_service_red_line, "field 'toolbar_time_service_red_line'", TextView.class);
    // The fragment field has the type View, so findRequiredView is used without a cast. The same
    // reference goes into the fragment, is kept for unbinding and gets the click listener.
    view = Utils.findRequiredView(source, R.id.rl_ic_trash_bin_tool_bar, "field 'rl_ic_trash_bin_tool_bar' and method 'clickSave'");
    target.rl_ic_trash_bin_tool_bar = view;
    rl_ic_trash_bin_tool_bar_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ic_edit, "field 'rl_ic_edit' and method 'clickSave'");
    target.rl_ic_edit = view;
    rl_ic_edit_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    // These two are bound as plain Views with no type check and no listener.
    target.layout_my_device_red_view_view = Utils.findRequiredView(source, R.id.layout_my_device_red_view_view, "field 'layout_my_device_red_view_view'");
    target.ll_content_red_line = Utils.findRequiredView(source, R.id.ll_content_red_line, "field 'll_content_red_line'");
    view = Utils.findRequiredView(source, R.id.rl_need_setup, "field 'rl_need_setup' and method 'clickSave'");
    target.rl_need_setup = view;
    rl_need_setup_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    target.iv_down_ = Utils.findRequiredViewAsType(source, R.id.iv_down_, "field 'iv_down_'", ImageView.class);
    target.create_loading_service = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'create_loading_service'", RelativeLayout.class);
    target.fragment_my_device_pager = Utils.findRequiredViewAsType(source, R.id.fragment_my_device_pager, "field 'fragment_my_device_pager'", ViewPager.class);
    // rl_need_repair and cv_body_red_line are click targets only, with no fragment field. Like the
    // other three, they send their clicks to clickSave(View).
    view = Utils.findRequiredView(source, R.id.rl_need_repair, "method 'clickSave'");
    rl_need_repair_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_body_red_line, "method 'clickSave'");
    cv_body_red_line_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDevicesDataDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.toolbar_title_service_red_line = null;
    target.toolbar_time_service_red_line = null;
    target.rl_ic_trash_bin_tool_bar = null;
    target.rl_ic_edit = null;
    target.layout_my_device_red_view_view = null;
    target.ll_content_red_line = null;
    target.rl_need_setup = null;
    target.iv_down_ = null;
    target.create_loading_service = null;
    target.fragment_my_device_pager = null;

    // Listener cleanup comes after the field resets and uses the binding's own references, because
    // the fragment fields have already been set to null by this point.
    rl_ic_trash_bin_tool_bar_view.setOnClickListener(null);
    rl_ic_trash_bin_tool_bar_view = null;
    rl_ic_edit_view.setOnClickListener(null);
    rl_ic_edit_view = null;
    rl_need_setup_view.setOnClickListener(null);
    rl_need_setup_view = null;
    rl_need_repair_view.setOnClickListener(null);
    rl_need_repair_view = null;
    cv_body_red_line_view.setOnClickListener(null);
    cv_body_red_line_view = null;
  }
}
