/*
 * Connects an ActiveServicePRSView to the views of its layout and later disconnects it. The
 * two-argument constructor looks up each required view by resource id under the source view, casts
 * it to the field's type and stores it on the target. It then attaches a debounced click listener
 * to the layout root that forwards taps to showDataService. unbind may follow a completed
 * constructor only once; it nulls the target's fields and detaches the listener.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ActiveServicePRSView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private ActiveServicePRSView target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View viewActiveServiceLayout;

  /**
   * Uses the target as its own source, so the bound children are searched for in the target's
   * subtree.
   */
  public ActiveServicePRSView_ViewBinding(ActiveServicePRSView target) {
    this(target, target);
  }

  public ActiveServicePRSView_ViewBinding(final ActiveServicePRSView target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that Utils raises when the id is absent or the
    // view has another type.
    target.mNameServiceTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_name, "field 'mNameServiceTextView'", TextView.class);
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_product_name, "field 'mProductNameTextView'", TextView.class);
    target.iv_icon_service = Utils.findRequiredViewAsType(source, R.id.iv_icon_service, "field 'iv_icon_service'", ImageView.class);
    target.cv_service_body = Utils.findRequiredViewAsType(source, R.id.cv_service_body, "field 'cv_service_body'", CardView.class);
    target.ll_body_service_item = Utils.findRequiredView(source, R.id.ll_body_service_item, "field 'll_body_service_item'");
    view = Utils.findRequiredView(source, R.id.view_active_service_layout, "method 'showDataService'");
    viewActiveServiceLayout = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so showDataService is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDataService(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveServicePRSView target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameServiceTextView = null;
    target.mProductNameTextView = null;
    target.iv_icon_service = null;
    target.cv_service_body = null;
    target.ll_body_service_item = null;

    // Clearing the listener drops the anonymous class's reference to the target, which the layout
    // root would otherwise keep alive.
    viewActiveServiceLayout.setOnClickListener(null);
    viewActiveServiceLayout = null;
  }
}
