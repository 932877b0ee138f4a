/*
 * Binds a DialogForWork's title and message text, its cancel and OK buttons, an activation-card
 * container and its code input. Clicks on both buttons go to the dialog's clickButtons along with
 * the pressed view. The button views are also kept in this binding so that unbind can detach their
 * listeners after the target's fields are nulled.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogForWork_ViewBinding implements Unbinder {
  private DialogForWork target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View cancelView;
  private View okView;

  @UiThread
  public DialogForWork_ViewBinding(DialogForWork target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogForWork_ViewBinding(DialogForWork target, View source) {
    this.target = target;

    View view;
    target.tv_title_work_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_work_dialog, "field 'tv_title_work_dialog'", TextView.class);
    target.tv_messages_work_dialog = Utils.findRequiredViewAsType(source, R.id.tv_messages_work_dialog, "field 'tv_messages_work_dialog'", TextView.class);
    // The same found view is both cast into the field and given the listener, so if it is not a
    // TextView the cast throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.bt_cancel_work_dialog, "field 'bt_cancel_work_dialog' and method 'clickButtons'");
    target.bt_cancel_work_dialog = Utils.castView(view, R.id.bt_cancel_work_dialog, "field 'bt_cancel_work_dialog'", TextView.class);
    cancelView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, so a quick double tap calls clickButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok_work_dialog, "field 'bt_ok_work_dialog' and method 'clickButtons'");
    target.bt_ok_work_dialog = Utils.castView(view, R.id.bt_ok_work_dialog, "field 'bt_ok_work_dialog'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    target.view_dialog_active_card = Utils.findRequiredView(source, R.id.view_dialog_active_card, "field 'view_dialog_active_card'");
    target.mActivateDialogCodEditText = Utils.findRequiredViewAsType(source, R.id.dialog_active_card_cod_edit_text, "field 'mActivateDialogCodEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogForWork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_work_dialog = null;
    target.tv_messages_work_dialog = null;
    target.bt_cancel_work_dialog = null;
    target.bt_ok_work_dialog = null;
    target.view_dialog_active_card = null;
    target.mActivateDialogCodEditText = null;

    // Removing the listeners drops the anonymous classes' hold on the captured target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
