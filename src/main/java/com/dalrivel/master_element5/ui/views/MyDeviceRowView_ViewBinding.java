/*
 * Assigns the six views of a MyDeviceRowView from its layout and clears them in unbind. The text
 * and icon fields are cast to TextView or ImageView, while the row layout and the two containers
 * are kept as plain Views. No listeners are attached, so unbind only nulls fields and may run
 * once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDeviceRowView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value means the bindings are already released.
   */
  private MyDeviceRowView target;

  public MyDeviceRowView_ViewBinding(MyDeviceRowView target) {
    this(target, target);
  }

  /**
   * Each lookup throws during construction, naming the quoted field, if the id is missing or has
   * the wrong type.
   */
  public MyDeviceRowView_ViewBinding(MyDeviceRowView target, View source) {
    this.target = target;

    target.view_title_row_device = Utils.findRequiredViewAsType(source, R.id.view_title_row_device, "field 'view_title_row_device'", TextView.class);
    target.view_descriprion_row_device = Utils.findRequiredViewAsType(source, R.id.view_descriprion_row_device, "field 'view_descriprion_row_device'", TextView.class);
    target.iv_icon_device_category = Utils.findRequiredViewAsType(source, R.id.iv_icon_device_category, "field 'iv_icon_device_category'", ImageView.class);
    // This and the next two lookups are untyped, so the binding checks only that the ids exist.
    target.view_layout_roe_my_device = Utils.findRequiredView(source, R.id.view_layout_roe_my_device, "field 'view_layout_roe_my_device'");
    target.ll_icon_zashita = Utils.findRequiredView(source, R.id.ll_icon_zashita, "field 'll_icon_zashita'");
    target.ll_body_service_item = Utils.findRequiredView(source, R.id.ll_body_service_item, "field 'll_body_service_item'");
  }

  @Override
  public void unbind() {
    MyDeviceRowView target = this.target;
    // A repeated unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the row's views.
    target.view_title_row_device = null;
    target.view_descriprion_row_device = null;
    target.iv_icon_device_category = null;
    target.view_layout_roe_my_device = null;
    target.ll_icon_zashita = null;
    target.ll_body_service_item = null;
  }
}
