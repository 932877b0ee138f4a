/*
 * Binds an order-list screen's toolbar, loading overlay, list, empty-state text and two tab-like
 * text views from an inflated layout into the fragment's fields. Both tab views route clicks to
 * the fragment's calChangeType handler. The constructor runs once the layout exists, and unbind,
 * allowed only once, clears the fields and detaches both listeners.
 */
package com.dalrivel.master_element5.ui.fragment.my_orders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyOrdersListFragment_ViewBinding implements Unbinder {
  private MyOrdersListFragment target;

  /**
   * Held apart from the fragment's tv_active field so unbind can still remove the listener after
   * that field is nulled.
   */
  private View tvActiveView;

  private View tvHistoryView;

  public MyOrdersListFragment_ViewBinding(MyOrdersListFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", RelativeLayout.class);
    target.rv_my_orders = Utils.findRequiredViewAsType(source, R.id.rv_my_orders, "field 'rv_my_orders'", RecyclerView.class);
    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    // The view is looked up untyped and then cast, so the same instance is stored as a TextView
    // and receives the listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tv_active' and method 'calChangeType'");
    target.tv_active = Utils.castView(view, R.id.tv_active, "field 'tv_active'", TextView.class);
    tvActiveView = view;
    // Active and history share calChangeType, so the handler must read the clicked view to tell
    // which tab was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.calChangeType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'calChangeType'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.calChangeType(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrdersListFragment target = this.target;
    // If target is already null, the bindings were cleared before, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.view_progress = null;
    target.rv_my_orders = null;
    target.tv_no_orders = null;
    target.tv_active = null;
    target.tv_history = null;

    // The listeners capture the fragment, so removing them drops that reference from the views and
    // stops clicks reaching a fragment whose fields are null.
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
