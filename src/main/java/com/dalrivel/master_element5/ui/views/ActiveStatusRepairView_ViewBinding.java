/*
 * Connects an ActiveStatusRepairView to its three text views and its root click handler. The
 * constructor finds each view by id under the source, casts it to TextView and stores it on the
 * target, then attaches a debounced listener on the root that calls onClickForegrount. unbind may
 * run once; it nulls those fields and removes the listener.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ActiveStatusRepairView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value makes a second unbind throw.
   */
  private ActiveStatusRepairView target;

  /**
   * Held so the listener set in the constructor can be removed again.
   */
  private View viewActiveServiceLayout;

  public ActiveStatusRepairView_ViewBinding(ActiveStatusRepairView target) {
    this(target, target);
  }

  /**
   * Each lookup fails immediately, naming the quoted field, if the id is missing or the view is
   * not a TextView.
   */
  public ActiveStatusRepairView_ViewBinding(final ActiveStatusRepairView target, View source) {
    this.target = target;

    View view;
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.view_active_service_description = Utils.findRequiredViewAsType(source, R.id.view_active_service_description, "field 'view_active_service_description'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // This root id is only used for click handling and is not assigned to a field of the target.
    view = Utils.findRequiredView(source, R.id.view_active_service_layout, "method 'onClickForegrount'");
    viewActiveServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForegrount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveStatusRepairView target = this.target;
    // Guards against releasing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
    target.view_active_service_description = null;
    target.tv_status = null;

    // Removing the listener drops the callback's reference to the target.
    viewActiveServiceLayout.setOnClickListener(null);
    viewActiveServiceLayout = null;
  }
}
