/*
 * Connects a DialogMessagesByRegister's input field, message text, and cancel and OK buttons. Both
 * buttons' clicks go to one handler, clickBt, which receives the pressed view to tell them apart.
 * Construction binds every field before returning. Unbind nulls the fields, then detaches both
 * listeners, and may run only once.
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

public class DialogMessagesByRegister_ViewBinding implements Unbinder {
  private DialogMessagesByRegister target;

  /**
   * These point to the same views as cancel_bt and ok_bt but outlive the nulling of those fields,
   * so unbind can still detach the listeners.
   */
  private View cancelView;
  private View okView;

  @UiThread
  public DialogMessagesByRegister_ViewBinding(DialogMessagesByRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogMessagesByRegister_ViewBinding(DialogMessagesByRegister target, View source) {
    this.target = target;

    View view;
    target.et_input_text = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'et_input_text'", EditText.class);
    target.tv_message_body = Utils.findRequiredViewAsType(source, R.id.tv_message_body, "field 'tv_message_body'", TextView.class);
    // Lookup and cast are separate steps so that one View can serve both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancel_bt' and method 'clickBt'");
    target.cancel_bt = Utils.castView(view, R.id.cancel_bt, "field 'cancel_bt'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap reaches clickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_bt, "field 'ok_bt' and method 'clickBt'");
    target.ok_bt = Utils.castView(view, R.id.ok_bt, "field 'ok_bt'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogMessagesByRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_text = null;
    target.tv_message_body = null;
    target.cancel_bt = null;
    target.ok_bt = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
