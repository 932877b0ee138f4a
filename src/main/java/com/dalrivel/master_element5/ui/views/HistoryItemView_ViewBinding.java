/*
 * Assigns the six views of a HistoryItemView from its layout and nulls them in unbind. The
 * constructor resolves each id under the source view and casts it to the field's declared type,
 * except the vertical line, which is kept as a plain View. No listeners are attached, so unbinding
 * only clears fields and may happen once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class HistoryItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value makes later unbind calls throw.
   */
  private HistoryItemView target;

  public HistoryItemView_ViewBinding(HistoryItemView target) {
    this(target, target);
  }

  public HistoryItemView_ViewBinding(HistoryItemView target, View source) {
    this.target = target;

    // Each typed lookup fails immediately, naming the quoted field, if the id is absent or has
    // another view type.
    target.ic_show_item_service = Utils.findRequiredViewAsType(source, R.id.ic_show_item_service, "field 'ic_show_item_service'", ImageView.class);
    target.tv_title_item_history = Utils.findRequiredViewAsType(source, R.id.tv_title_item_history, "field 'tv_title_item_history'", TextView.class);
    target.tv_time_item_history = Utils.findRequiredViewAsType(source, R.id.tv_time_item_history, "field 'tv_time_item_history'", TextView.class);
    target.tv_descriptions_item_history = Utils.findRequiredViewAsType(source, R.id.tv_descriptions_item_history, "field 'tv_descriptions_item_history'", TextView.class);
    // Untyped lookup, so any view kind with this id is accepted.
    target.view_vertical_line = Utils.findRequiredView(source, R.id.view_vertical_line, "field 'view_vertical_line'");
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryItemView target = this.target;
    // Stops a second unbind from touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the binding.
    target.ic_show_item_service = null;
    target.tv_title_item_history = null;
    target.tv_time_item_history = null;
    target.tv_descriptions_item_history = null;
    target.view_vertical_line = null;
    target.rl_body = null;
  }
}
