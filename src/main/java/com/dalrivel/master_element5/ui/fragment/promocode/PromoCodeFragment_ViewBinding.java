/*
 * Binds a fragment's close icon to its clickBtClose method and removes that binding again in
 * unbind; it sets no fragment fields.
 */
package com.dalrivel.master_element5.ui.fragment.promocode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class PromoCodeFragment_ViewBinding implements Unbinder {
  private PromoCodeFragment target;

  private View view7f0a01e4;

  public PromoCodeFragment_ViewBinding(final PromoCodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_close, and the quoted text names the missing binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickBtClose'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtClose();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above before it can touch the
    // already-cleared view.
    target = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
