/*
 * Binds MyListServicesFragment's toolbar, title, loading layout and service list by id, and wires
 * the floating action button to onClickActivate through a debounced listener. unbind may run only
 * once. It nulls all five fragment fields and removes the button's listener through the fabView
 * reference kept here.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalrivel.master_element5.R;

public class MyListServicesFragment_ViewBinding implements Unbinder {
  private MyListServicesFragment target;

  /**
   * The same view as target.fab, kept so unbind can still clear its listener after the fragment
   * field is nulled.
   */
  private View fabView;

  public MyListServicesFragment_ViewBinding(final MyListServicesFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'mLoadingService'", RelativeLayout.class);
    target.rv_my_service_prs = Utils.findRequiredViewAsType(source, R.id.rv_my_service_prs, "field 'rv_my_service_prs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickActivate'");
    // castView throws IllegalStateException if the view at this id is not a FloatingActionButton.
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivate();
      }
    });
  }

  @Override
  public void unbind() {
    MyListServicesFragment target = this.target;
    // Nulling this.target first makes any repeated unbind fail here rather than act on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mLoadingService = null;
    target.rv_my_service_prs = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
