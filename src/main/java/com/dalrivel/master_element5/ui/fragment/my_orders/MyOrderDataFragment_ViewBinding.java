/*
 * Looks up an order-detail screen's toolbar, loading overlay, product container and summary text
 * views in an inflated layout and stores them in the fragment's fields. No listeners are attached,
 * so the binding only fills fields and later clears them. The constructor must run after the
 * layout exists, and unbind may be called only once.
 */
package com.dalrivel.master_element5.ui.fragment.my_orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyOrderDataFragment_ViewBinding implements Unbinder {
  private MyOrderDataFragment target;

  /**
   * Each lookup is required: a missing id or a view of another class throws immediately, so source
   * must be the root containing all twelve ids.
   */
  public MyOrderDataFragment_ViewBinding(MyOrderDataFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The field name differs from the layout id view_progress, so renaming either side means
    // keeping both this line and its error text in step.
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mLoadingService'", RelativeLayout.class);
    target.ll_product_container = Utils.findRequiredViewAsType(source, R.id.ll_product_container, "field 'll_product_container'", LinearLayout.class);
    target.tv_number_order = Utils.findRequiredViewAsType(source, R.id.tv_number_order, "field 'tv_number_order'", TextView.class);
    target.tv_method_pay = Utils.findRequiredViewAsType(source, R.id.tv_method_pay, "field 'tv_method_pay'", TextView.class);
    target.tv_method_arrive = Utils.findRequiredViewAsType(source, R.id.tv_method_arrive, "field 'tv_method_arrive'", TextView.class);
    target.tv_total_cost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tv_total_cost'", TextView.class);
    target.tv_total_discont = Utils.findRequiredViewAsType(source, R.id.tv_total_discont, "field 'tv_total_discont'", TextView.class);
    target.tv_cost_delivery = Utils.findRequiredViewAsType(source, R.id.tv_cost_delivery, "field 'tv_cost_delivery'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear this.target before nulling the fragment's fields
    // through the local.
    MyOrderDataFragment target = this.target;
    // This check makes unbind fail on a second call rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views so the fragment no longer refers to a layout
    // that is being torn down.
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mLoadingService = null;
    target.ll_product_container = null;
    target.tv_number_order = null;
    target.tv_method_pay = null;
    target.tv_method_arrive = null;
    target.tv_total_cost = null;
    target.tv_total_discont = null;
    target.tv_cost_delivery = null;
    target.tv_bonus = null;
    target.tv_total = null;
  }
}
