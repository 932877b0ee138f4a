/*
 * Connects an order row view to its layout. The two-argument constructor looks up five required
 * text views by resource id and stores them in the target's fields. It also puts a click listener
 * on the row container that calls the target's clickItem. unbind reverses this once by clearing
 * the fields and the listener, and it rejects a second call.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyOrderView_ViewBinding implements Unbinder {
  private MyOrderView target;

  /**
   * This is kept here so unbind can detach the click listener, because the target holds no field
   * for this container.
   */
  private View llMainItemMyOrder;

  public MyOrderView_ViewBinding(MyOrderView target) {
    // Passes the view itself as the root under which its children are searched.
    this(target, target);
  }

  public MyOrderView_ViewBinding(final MyOrderView target, View source) {
    this.target = target;

    target.tv_time_date_order = Utils.findRequiredViewAsType(source, R.id.tv_time_date_order, "field 'tv_time_date_order'", TextView.class);
    target.tv_number_order = Utils.findRequiredViewAsType(source, R.id.tv_number_order, "field 'tv_number_order'", TextView.class);
    target.tv_date_order = Utils.findRequiredViewAsType(source, R.id.tv_date_order, "field 'tv_date_order'", TextView.class);
    target.tv_cost_order = Utils.findRequiredViewAsType(source, R.id.tv_cost_order, "field 'tv_cost_order'", TextView.class);
    target.tv_status_order = Utils.findRequiredViewAsType(source, R.id.tv_status_order, "field 'tv_status_order'", TextView.class);
    // If the id is absent from the layout, the lookup throws IllegalStateException, and that
    // message includes this description.
    llMainItemMyOrder = Utils.findRequiredView(source, R.id.ll_main_item_my_order, "method 'clickItem'");
    llMainItemMyOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderView target = this.target;
    // target is set to null right after this check, so a repeated call fails here before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time_date_order = null;
    target.tv_number_order = null;
    target.tv_date_order = null;
    target.tv_cost_order = null;
    target.tv_status_order = null;

    llMainItemMyOrder.setOnClickListener(null);
    llMainItemMyOrder = null;
  }
}
