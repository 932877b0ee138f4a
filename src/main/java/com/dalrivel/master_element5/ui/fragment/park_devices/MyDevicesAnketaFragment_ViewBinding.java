/*
 * Binds the device questionnaire form. The constructor finds the toolbar, a loading overlay, two
 * title texts and four EditText inputs and writes them into the fragment. It then attaches
 * debounced click listeners to nine views (remove icons, the rows that hold them, and the save and
 * cancel buttons), and each listener forwards to the fragment's clickSave(View). The binding keeps
 * its own references to those nine views so that unbind() can clear both the fragment's fields and
 * the listeners. A subclass binding reuses this constructor and then changes the save button's
 * handler.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDevicesAnketaFragment_ViewBinding implements Unbinder {
  private MyDevicesAnketaFragment target;

  /**
   * These fields hold the views that have listeners, apart from the fragment's fields. unbind()
   * needs them to detach the listeners, because only iv_remove_type_model is also handed to the
   * fragment.
   */
  private View iv_remove_type_model_view;

  private View iv_remove_type_brand_view;

  private View iv_remove_type_time_use_view;

  private View rl_type_brand_view;

  private View rl_type_time_use_view;

  private View iv_remove_type_repair_device_view;

  private View rl_type_repair_device_view;

  private View fragment_save_my_device_view;

  private View fragment_cancel_my_device_view;

  public MyDevicesAnketaFragment_ViewBinding(final MyDevicesAnketaFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.create_loading_service = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'create_loading_service'", RelativeLayout.class);
    target.tv_title_model_device = Utils.findRequiredViewAsType(source, R.id.tv_title_model_device, "field 'tv_title_model_device'", TextView.class);
    target.tv_title_device = Utils.findRequiredViewAsType(source, R.id.tv_title_device, "field 'tv_title_device'", TextView.class);
    target.fragment_type_text_brand = Utils.findRequiredViewAsType(source, R.id.fragment_type_text_brand, "field 'fragment_type_text_brand'", EditText.class);
    target.fragment_type_text_model = Utils.findRequiredViewAsType(source, R.id.fragment_type_text_model, "field 'fragment_type_text_model'", EditText.class);
    target.fragment_type_text_time_use = Utils.findRequiredViewAsType(source, R.id.fragment_type_text_time_use, "field 'fragment_type_text_time_use'", EditText.class);
    target.fragment_type_text_repair_device = Utils.findRequiredViewAsType(source, R.id.fragment_type_text_repair_device, "field 'fragment_type_text_repair_device'", EditText.class);
    // This view is both a fragment field and a click target. It is fetched once as a plain View,
    // castView checks that it is an ImageView before it is stored in the fragment, and the same
    // reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_remove_type_model, "field 'iv_remove_type_model' and method 'clickSave'");
    target.iv_remove_type_model = Utils.castView(view, R.id.iv_remove_type_model, "field 'iv_remove_type_model'", ImageView.class);
    iv_remove_type_model_view = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap triggers clickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    // From here on, the views get click listeners only and no fragment field. All nine listeners
    // call the same clickSave(View), so the fragment has to tell the sources apart by the view it
    // receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_remove_type_brand, "method 'clickSave'");
    iv_remove_type_brand_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_type_time_use, "method 'clickSave'");
    iv_remove_type_time_use_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_brand, "method 'clickSave'");
    rl_type_brand_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_time_use, "method 'clickSave'");
    rl_type_time_use_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_type_repair_device, "method 'clickSave'");
    iv_remove_type_repair_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_repair_device, "method 'clickSave'");
    rl_type_repair_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    // The save and cancel buttons also go through clickSave(View) rather than through separate
    // handlers.
    view = Utils.findRequiredView(source, R.id.fragment_save_my_device, "method 'clickSave'");
    fragment_save_my_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cancel_my_device, "method 'clickSave'");
    fragment_cancel_my_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDevicesAnketaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.create_loading_service = null;
    target.tv_title_model_device = null;
    target.tv_title_device = null;
    target.fragment_type_text_brand = null;
    target.fragment_type_text_model = null;
    target.fragment_type_text_time_use = null;
    target.fragment_type_text_repair_device = null;
    target.iv_remove_type_model = null;

    // Each anonymous listener holds the final target. Removing the listeners stops a view that is
    // still alive from calling into a fragment whose bindings have been cleared.
    iv_remove_type_model_view.setOnClickListener(null);
    iv_remove_type_model_view = null;
    iv_remove_type_brand_view.setOnClickListener(null);
    iv_remove_type_brand_view = null;
    iv_remove_type_time_use_view.setOnClickListener(null);
    iv_remove_type_time_use_view = null;
    rl_type_brand_view.setOnClickListener(null);
    rl_type_brand_view = null;
    rl_type_time_use_view.setOnClickListener(null);
    rl_type_time_use_view = null;
    iv_remove_type_repair_device_view.setOnClickListener(null);
    iv_remove_type_repair_device_view = null;
    rl_type_repair_device_view.setOnClickListener(null);
    rl_type_repair_device_view = null;
    fragment_save_my_device_view.setOnClickListener(null);
    fragment_save_my_device_view = null;
    fragment_cancel_my_device_view.setOnClickListener(null);
    fragment_cancel_my_device_view = null;
  }
}
