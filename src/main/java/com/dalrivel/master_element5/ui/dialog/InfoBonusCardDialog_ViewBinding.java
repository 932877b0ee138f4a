/*
 * Binds an InfoBonusCardDialog's title and body text and its cancel and OK buttons, sending clicks
 * on both buttons to clickViews with the pressed view. Each button is stored twice: as a typed
 * field on the dialog and as a view here. This is needed because unbind nulls the dialog's fields
 * before it detaches the listeners.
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

public class InfoBonusCardDialog_ViewBinding implements Unbinder {
  private InfoBonusCardDialog target;

  private View cancelDialogView;
  private View okDialogView;

  @UiThread
  public InfoBonusCardDialog_ViewBinding(InfoBonusCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoBonusCardDialog_ViewBinding(InfoBonusCardDialog target, View source) {
    this.target = target;

    View view;
    target.tv_dialog_info_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info_title, "field 'tv_dialog_info_title'", TextView.class);
    target.tv_dialog_info_text = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info_text, "field 'tv_dialog_info_text'", TextView.class);
    // If the found view is not a TextView, the cast throws and no listener is attached, and the
    // quoted text names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.tv_dialog_info_cancel, "field 'tv_dialog_info_cancel' and method 'clickViews'");
    target.tv_dialog_info_cancel = Utils.castView(view, R.id.tv_dialog_info_cancel, "field 'tv_dialog_info_cancel'", TextView.class);
    cancelDialogView = view;
    // Each anonymous listener captures the constructor's target parameter, so it keeps the dialog
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_info_ok, "field 'tv_dialog_info_ok' and method 'clickViews'");
    target.tv_dialog_info_ok = Utils.castView(view, R.id.tv_dialog_info_ok, "field 'tv_dialog_info_ok'", TextView.class);
    okDialogView = view;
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
    InfoBonusCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the rest means a second call throws the IllegalStateException above
    // instead of reaching the button views, which are already null.
    this.target = null;

    target.tv_dialog_info_title = null;
    target.tv_dialog_info_text = null;
    target.tv_dialog_info_cancel = null;
    target.tv_dialog_info_ok = null;

    cancelDialogView.setOnClickListener(null);
    cancelDialogView = null;
    okDialogView.setOnClickListener(null);
    okDialogView = null;
  }
}
