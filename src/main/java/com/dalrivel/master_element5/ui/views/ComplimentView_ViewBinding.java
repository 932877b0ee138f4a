/*
 * Assigns the five views of a ComplimentView from its layout and clears them in unbind. The
 * constructor resolves each id under the source view, typing the two text fields as TextView and
 * leaving the rest as plain View. No listeners are set, so unbind only nulls fields, once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ComplimentView_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, and a null value marks the bindings as released.
   */
  private ComplimentView target;

  public ComplimentView_ViewBinding(ComplimentView target) {
    this(target, target);
  }

  public ComplimentView_ViewBinding(ComplimentView target, View source) {
    this.target = target;

    // Plain View lookup, so only presence of the id is checked.
    target.view_notification_parent_layout = Utils.findRequiredView(source, R.id.view_notification_parent_layout, "field 'view_notification_parent_layout'");
    target.view_gift_title_text = Utils.findRequiredViewAsType(source, R.id.view_gift_title_text, "field 'view_gift_title_text'", TextView.class);
    target.view_gift_description_text = Utils.findRequiredViewAsType(source, R.id.view_gift_description_text, "field 'view_gift_description_text'", TextView.class);
    // The two read-state views are bound as untyped Views, with no cast to check their type.
    target.ll_not_read_gift_white = Utils.findRequiredView(source, R.id.ll_not_read_gift_white, "field 'll_not_read_gift_white'");
    target.ll_not_read_gift = Utils.findRequiredView(source, R.id.ll_not_read_gift, "field 'll_not_read_gift'");
  }

  @Override
  public void unbind() {
    ComplimentView target = this.target;
    // A second unbind throws rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_notification_parent_layout = null;
    target.view_gift_title_text = null;
    target.view_gift_description_text = null;
    target.ll_not_read_gift_white = null;
    target.ll_not_read_gift = null;
  }
}
