/*
 * Connects an ActiveServiceView to the four annotated views of its layout and to its click
 * handler, and later disconnects them. The constructor resolves each view by id under the source
 * view, casts it to the field's type and assigns it. It then adds a debounced listener on the
 * layout root that calls onClickForegrount. unbind may run once after construction; it clears the
 * fields and the listener.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ActiveServiceView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ActiveServiceView target;

  /**
   * Retained so unbind can detach the click listener from the same view.
   */
  private View viewActiveServiceLayout;

  public ActiveServiceView_ViewBinding(ActiveServiceView target) {
    this(target, target);
  }

  public ActiveServiceView_ViewBinding(final ActiveServiceView target, View source) {
    this.target = target;

    View view;
    target.mNameServiceTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_name, "field 'mNameServiceTextView'", TextView.class);
    target.mDescriptionServiceTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_description, "field 'mDescriptionServiceTextView'", TextView.class);
    target.mArrowRightImage = Utils.findRequiredViewAsType(source, R.id.view_active_service_arrow_right, "field 'mArrowRightImage'", ImageView.class);
    target.mKeysLayout = Utils.findRequiredViewAsType(source, R.id.view_active_service_serial_keys, "field 'mKeysLayout'", LinearLayout.class);
    // The quoted method name appears in the error if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.view_active_service_layout, "method 'onClickForegrount'");
    viewActiveServiceLayout = view;
    // Rapid repeated taps are collapsed, so the row listener receives one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForegrount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveServiceView target = this.target;
    // Throws on a second call rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameServiceTextView = null;
    target.mDescriptionServiceTextView = null;
    target.mArrowRightImage = null;
    target.mKeysLayout = null;

    // Detaching the listener releases the anonymous class's hold on the target view.
    viewActiveServiceLayout.setOnClickListener(null);
    viewActiveServiceLayout = null;
  }
}
