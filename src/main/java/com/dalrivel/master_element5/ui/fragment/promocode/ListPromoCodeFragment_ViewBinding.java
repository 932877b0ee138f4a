/*
 * Wires a promo-code list fragment to its layout: the constructor looks up five views in the given
 * root, stores them in the fragment's fields and attaches one click handler, and unbind reverses
 * all of it. Construct it only after the layout is inflated, because each lookup throws if its id
 * is absent or the view has the wrong type; call unbind only once.
 */
package com.dalrivel.master_element5.ui.fragment.promocode;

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

public class ListPromoCodeFragment_ViewBinding implements Unbinder {
  private ListPromoCodeFragment target;

  /**
   * Holds the fab view so unbind can remove the listener that was set on that same instance.
   */
  private View view7f0a0129;

  public ListPromoCodeFragment_ViewBinding(final ListPromoCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'mLoadingService'", RelativeLayout.class);
    // The field rv_my_promocodes is filled from the view whose id is rv_my_devices.
    target.rv_my_promocodes = Utils.findRequiredViewAsType(source, R.id.rv_my_devices, "field 'rv_my_promocodes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickAdDevice'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdDevice();
      }
    });
  }

  @Override
  public void unbind() {
    ListPromoCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mLoadingService = null;
    target.rv_my_promocodes = null;
    target.fab = null;

    // Dropping the listener releases the anonymous handler, which keeps the fragment reachable
    // through the captured target.
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
