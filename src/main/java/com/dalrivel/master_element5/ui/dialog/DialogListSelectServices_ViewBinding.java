/*
 * Binds a DialogListSelectServices' list and title, and sends taps on the close icon to the
 * dialog's clickViews with the tapped view. The close icon has no field on the target, and this
 * binding keeps it only so unbind can clear its listener.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogListSelectServices_ViewBinding implements Unbinder {
  private DialogListSelectServices target;

  private View view;

  @UiThread
  public DialogListSelectServices_ViewBinding(DialogListSelectServices target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogListSelectServices_ViewBinding(DialogListSelectServices target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.tv_title_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tv_title_dialog'", TextView.class);
    // The quoted text mentions only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickViews(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogListSelectServices target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.tv_title_dialog = null;

    // Runs after the fields are nulled, and without it the listener would keep a reference to the
    // dialog.
    view.setOnClickListener(null);
    view = null;
  }
}
