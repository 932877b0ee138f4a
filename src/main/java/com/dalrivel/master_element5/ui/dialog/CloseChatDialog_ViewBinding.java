/*
 * Connects a CloseChatDialog to its title, close icon, cancel and confirm buttons, three rating
 * images and comment field. The views are looked up under the dialog window's decor view or a
 * given root. No click handlers are attached here, and unbind nulls each view field once.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class CloseChatDialog_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, so a second call finds null and throws.
   */
  private CloseChatDialog target;

  @UiThread
  public CloseChatDialog_ViewBinding(CloseChatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseChatDialog_ViewBinding(CloseChatDialog target, View source) {
    this.target = target;

    target.tv_title_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tv_title_dialog'", TextView.class);
    // These three fields are bound by a plain lookup with no type check, while the image and text
    // fields are checked against their declared classes.
    target.iv_close_dialog = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'iv_close_dialog'");
    target.bt_cancel_rate = Utils.findRequiredView(source, R.id.bt_cancel_rate, "field 'bt_cancel_rate'");
    target.bt_ok_raten = Utils.findRequiredView(source, R.id.bt_ok_raten, "field 'bt_ok_raten'");
    target.iv_bad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'iv_bad'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_very_good = Utils.findRequiredViewAsType(source, R.id.iv_very_good, "field 'iv_very_good'", ImageView.class);
    target.dialog_close_chat_comment_text = Utils.findRequiredViewAsType(source, R.id.dialog_close_chat_comment_text, "field 'dialog_close_chat_comment_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_dialog = null;
    target.iv_close_dialog = null;
    target.bt_cancel_rate = null;
    target.bt_ok_raten = null;
    target.iv_bad = null;
    target.iv_good = null;
    target.iv_very_good = null;
    target.dialog_close_chat_comment_text = null;
  }
}
