/*
 * Fills a DialogListParamsRequest's search field, title, back and close icons, list view and
 * search container from a view tree, by default the dialog window's decor view. No listeners are
 * set here, so unbind only nulls the six fields and the stored target.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogListParamsRequest_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it into a local and then clears it, so a
   * repeated call throws IllegalStateException.
   */
  private DialogListParamsRequest target;

  @UiThread
  public DialogListParamsRequest_ViewBinding(DialogListParamsRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogListParamsRequest_ViewBinding(DialogListParamsRequest target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_title_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tv_title_dialog'", TextView.class);
    target.iv_back_dialog = Utils.findRequiredViewAsType(source, R.id.iv_back_dialog, "field 'iv_back_dialog'", ImageView.class);
    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    // The search container is stored as a plain View with no type check, unlike the typed lookups
    // above.
    target.rl_search_text = Utils.findRequiredView(source, R.id.rl_search_text, "field 'rl_search_text'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogListParamsRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_title_dialog = null;
    target.iv_back_dialog = null;
    target.iv_close_dialog = null;
    target.list_view = null;
    target.rl_search_text = null;
  }
}
