/*
 * Assigns SerialKeysView's two text fields from the layout and routes clicks on the copy control
 * to onClickCopy. unbind clears the fields and detaches that listener, and it fails if called
 * again.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class SerialKeysView_ViewBinding implements Unbinder {
  private SerialKeysView target;

  /**
   * Held only so unbind can remove the listener, since the view has no field for the copy control.
   */
  private View copyView;

  public SerialKeysView_ViewBinding(SerialKeysView target) {
    this(target, target);
  }

  public SerialKeysView_ViewBinding(final SerialKeysView target, View source) {
    this.target = target;

    target.mKeyTextView = Utils.findRequiredViewAsType(source, R.id.view_serial_keys_key, "field 'mKeyTextView'", TextView.class);
    target.mExpireDateTextView = Utils.findRequiredViewAsType(source, R.id.view_serial_keys_expire_date, "field 'mExpireDateTextView'", TextView.class);
    copyView = Utils.findRequiredView(source, R.id.view_serial_keys_copy, "method 'onClickCopy'");
    // DebouncingOnClickListener ignores further clicks until the next frame after one it accepts,
    // so a fast double tap calls onClickCopy only once.
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopy();
      }
    });
  }

  @Override
  public void unbind() {
    SerialKeysView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyTextView = null;
    target.mExpireDateTextView = null;

    // Removing the listener stops any later tap from calling onClickCopy on a view whose bound
    // fields are now null.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
