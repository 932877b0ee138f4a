/*
 * Binds a notification row view to its layout by looking up eight required children by id and
 * storing them in the target's fields, with no click handling. The layout must contain every id,
 * and where a type is given, the view must be of that class. unbind nulls the same eight fields
 * and may run only once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  public NotificationView_ViewBinding(NotificationView target) {
    // Passes the target as both owner and search root, so its children must already be inflated
    // into it.
    this(target, target);
  }

  public NotificationView_ViewBinding(NotificationView target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view. A missing id or a view of another
    // class stops binding with an exception whose text includes the quoted field description.
    target.view_notification_parent_layout = Utils.findRequiredViewAsType(source, R.id.view_notification_parent_layout, "field 'view_notification_parent_layout'", RelativeLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_notification_title_text, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_notification_description_text, "field 'mDescriptionTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.view_notification_date_text, "field 'mDateTextView'", TextView.class);
    // These two are fetched as plain View with no cast, so any view class in the layout is
    // accepted.
    target.ll_read_notification = Utils.findRequiredView(source, R.id.ll_read_notification, "field 'll_read_notification'");
    target.ll_not_read_notification = Utils.findRequiredView(source, R.id.ll_not_read_notification, "field 'll_not_read_notification'");
    target.view_not_read_gift_red = Utils.findRequiredViewAsType(source, R.id.view_not_read_gift_red, "field 'view_not_read_gift_red'", ImageView.class);
    target.view_not_read_gift = Utils.findRequiredViewAsType(source, R.id.view_not_read_gift, "field 'view_not_read_gift'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationView target = this.target;
    // A second unbind ends up here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_notification_parent_layout = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mDateTextView = null;
    target.ll_read_notification = null;
    target.ll_not_read_notification = null;
    target.view_not_read_gift_red = null;
    target.view_not_read_gift = null;
  }
}
