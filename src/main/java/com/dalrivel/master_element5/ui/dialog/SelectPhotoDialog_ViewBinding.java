/*
 * Looks up twelve views in the photo-selection dialog and stores each one in a dialog field. No
 * listeners are attached here. The constructor fills all twelve fields and unbind nulls the same
 * twelve. After unbind the binding cannot be used again.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target) {
    // Searches the decor view of the dialog's window, so every bound id has to be present in the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It throws
    // IllegalStateException if the id is missing or the view is not the given class.
    target.tv_title_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tv_title_dialog'", TextView.class);
    target.tv_title_first = Utils.findRequiredViewAsType(source, R.id.tv_title_first, "field 'tv_title_first'", TextView.class);
    target.tv_title_second = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tv_title_second'", TextView.class);
    target.iv_item_first = Utils.findRequiredViewAsType(source, R.id.iv_item_first, "field 'iv_item_first'", ImageView.class);
    target.iv_item_second = Utils.findRequiredViewAsType(source, R.id.iv_item_second, "field 'iv_item_second'", ImageView.class);
    // The next five are stored as plain View with no cast, so any widget type at these ids is
    // accepted.
    target.dialog_button_make_new_photo = Utils.findRequiredView(source, R.id.dialog_button_make_new_photo, "field 'dialog_button_make_new_photo'");
    target.dialog__button_select_gallery_photo = Utils.findRequiredView(source, R.id.dialog__button_select_gallery_photo, "field 'dialog__button_select_gallery_photo'");
    target.iv_close_dialog = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'iv_close_dialog'");
    target.iv_send_code_check_status = Utils.findRequiredView(source, R.id.iv_send_code_check_status, "field 'iv_send_code_check_status'");
    target.dialog__button_check_status = Utils.findRequiredView(source, R.id.dialog__button_check_status, "field 'dialog__button_check_status'");
    target.ll_input_code_check_status = Utils.findRequiredView(source, R.id.ll_input_code_check_status, "field 'll_input_code_check_status'");
    // tv_check_status is cast to EditText despite its tv_ prefix. Putting a plain TextView at this
    // id would make this cast throw.
    target.tv_check_status = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tv_check_status'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectPhotoDialog target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_dialog = null;
    target.tv_title_first = null;
    target.tv_title_second = null;
    target.iv_item_first = null;
    target.iv_item_second = null;
    target.dialog_button_make_new_photo = null;
    target.dialog__button_select_gallery_photo = null;
    target.iv_close_dialog = null;
    target.iv_send_code_check_status = null;
    target.dialog__button_check_status = null;
    target.ll_input_code_check_status = null;
    target.tv_check_status = null;
  }
}
