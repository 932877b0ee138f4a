/*
 * Finds the zoomable ZoomageView in a DialogShowImage's layout and stores it in the dialog's image
 * field. Unbind nulls that field and marks this binding cleared.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;
import com.dalrivel.master_element5.R;

public class DialogShowImage_ViewBinding implements Unbinder {
  private DialogShowImage target;

  @UiThread
  public DialogShowImage_ViewBinding(DialogShowImage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShowImage_ViewBinding(DialogShowImage target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ZoomageView.
    target.iv_icon_show = Utils.findRequiredViewAsType(source, R.id.iv_icon_show, "field 'iv_icon_show'", ZoomageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the target already null and throws.
    DialogShowImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_show = null;
  }
}
