/*
 * Binds a DialogShowMessageOneButton's title text and makes its single OK button call
 * bt_ok_successClick. That handler takes no arguments, so the pressed view is not passed on. The
 * button is not stored on the dialog, and this binding keeps it in okSuccessView only to remove
 * its listener during unbind.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogShowMessageOneButton_ViewBinding implements Unbinder {
  private DialogShowMessageOneButton target;

  private View okSuccessView;

  @UiThread
  public DialogShowMessageOneButton_ViewBinding(DialogShowMessageOneButton target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShowMessageOneButton_ViewBinding(DialogShowMessageOneButton target, View source) {
    this.target = target;

    View view;
    target.tv_title_success = Utils.findRequiredViewAsType(source, R.id.tv_title_success, "field 'tv_title_success'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok_success, "method 'bt_ok_successClick'");
    okSuccessView = view;
    // Taps that come before the debouncing listener resets are dropped, so a quick double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_ok_successClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShowMessageOneButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_success = null;

    okSuccessView.setOnClickListener(null);
    okSuccessView = null;
  }
}
