/*
 * Binds the error dialog's body TextView and sends clicks on one button to clickBt, passing the
 * clicked view. unbind nulls the field, detaches the listener and throws if called a second time.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class CustomDialogError_ViewBinding implements Unbinder {
  private CustomDialogError target;

  private View continueScanView;

  public CustomDialogError_ViewBinding(CustomDialogError target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogError_ViewBinding(final CustomDialogError target, View source) {
    this.target = target;

    View view;
    // A missing id or a non-TextView view here makes the constructor throw.
    target.tv_body_custom_dialog = Utils.findRequiredViewAsType(source, R.id.tv_body_custom_dialog, "field 'tv_body_custom_dialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_continue_scan, "method 'clickBt'");
    continueScanView = view;
    // Debounced, so a quick double tap invokes clickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialogError target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on a null
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_body_custom_dialog = null;

    continueScanView.setOnClickListener(null);
    continueScanView = null;
  }
}
