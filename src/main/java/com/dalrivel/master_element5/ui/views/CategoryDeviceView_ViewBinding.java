/*
 * Assigns the seven views of a CategoryDeviceView from its layout, including the nested
 * RecyclerView that holds the child categories, and nulls them in unbind. The constructor finds
 * each view by id under the source and casts it to the field's declared type. No listeners are
 * attached, so unbind only clears fields and may run once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class CategoryDeviceView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a later unbind call throw.
   */
  private CategoryDeviceView target;

  public CategoryDeviceView_ViewBinding(CategoryDeviceView target) {
    // The target serves as its own source, so all ids must be inside its inflated subtree.
    this(target, target);
  }

  public CategoryDeviceView_ViewBinding(CategoryDeviceView target, View source) {
    this.target = target;

    target.iv_logo_category = Utils.findRequiredViewAsType(source, R.id.iv_logo_category, "field 'iv_logo_category'", ImageView.class);
    target.iv_button_up_down = Utils.findRequiredViewAsType(source, R.id.iv_button_up_down, "field 'iv_button_up_down'", ImageView.class);
    // Bound as a plain View without a type check.
    target.rl_button_up_down = Utils.findRequiredView(source, R.id.rl_button_up_down, "field 'rl_button_up_down'");
    target.iv_name_category = Utils.findRequiredViewAsType(source, R.id.iv_name_category, "field 'iv_name_category'", TextView.class);
    // The cast requires this id to be a RecyclerView in the layout, otherwise binding fails with
    // the quoted field name.
    target.rv_category_children = Utils.findRequiredViewAsType(source, R.id.rv_category_children, "field 'rv_category_children'", RecyclerView.class);
    // A layout declaring anything other than a LinearLayout under this id makes the cast fail at
    // bind time.
    target.rl_category_ = Utils.findRequiredViewAsType(source, R.id.rl_category_, "field 'rl_category_'", LinearLayout.class);
    target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryDeviceView target = this.target;
    // Prevents clearing the same target twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the target from holding views after release.
    target.iv_logo_category = null;
    target.iv_button_up_down = null;
    target.rl_button_up_down = null;
    target.iv_name_category = null;
    target.rv_category_children = null;
    target.rl_category_ = null;
    target.ll_expand = null;
  }
}
