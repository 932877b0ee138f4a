/*
 * Assigns the two views of a CategoryChildrenDeviceView row from its layout and nulls them again
 * in unbind. No listeners are attached, so unbinding only clears fields.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class CategoryChildrenDeviceView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value signals already-cleared bindings.
   */
  private CategoryChildrenDeviceView target;

  public CategoryChildrenDeviceView_ViewBinding(CategoryChildrenDeviceView target) {
    this(target, target);
  }

  public CategoryChildrenDeviceView_ViewBinding(CategoryChildrenDeviceView target, View source) {
    this.target = target;

    target.iv_name_category_children = Utils.findRequiredViewAsType(source, R.id.iv_name_category_children, "field 'iv_name_category_children'", TextView.class);
    // findRequiredView returns a plain View with no type cast, so any view type with this id is
    // accepted.
    target.ll_children_main = Utils.findRequiredView(source, R.id.ll_children_main, "field 'll_children_main'");
  }

  @Override
  public void unbind() {
    CategoryChildrenDeviceView target = this.target;
    // A repeated unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_name_category_children = null;
    target.ll_children_main = null;
  }
}
