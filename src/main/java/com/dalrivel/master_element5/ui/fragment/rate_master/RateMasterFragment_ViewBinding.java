/*
 * Connects a master-rating fragment to its layout: a toolbar, four text views and three rating
 * bars are looked up and stored in the fragment's fields, and two buttons get click handlers. Both
 * buttons call the same fragment method and pass the clicked view, so the fragment must tell
 * cancel from send by that view. unbind clears every field and listener, and it throws if it is
 * called twice.
 */
package com.dalrivel.master_element5.ui.fragment.rate_master;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class RateMasterFragment_ViewBinding implements Unbinder {
  private RateMasterFragment target;

  /**
   * This field and the next keep the two clicked buttons only so unbind can detach their
   * listeners.
   */
  private View view7f0a0143;

  private View view7f0a017f;

  public RateMasterFragment_ViewBinding(final RateMasterFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.tv_time_comment = Utils.findRequiredViewAsType(source, R.id.tv_time_comment, "field 'tv_time_comment'", TextView.class);
    target.tv_comment_text_old = Utils.findRequiredViewAsType(source, R.id.tv_comment_text_old, "field 'tv_comment_text_old'", TextView.class);
    target.tv_added_comment = Utils.findRequiredViewAsType(source, R.id.tv_added_comment, "field 'tv_added_comment'", TextView.class);
    target.rb_master_work = Utils.findRequiredViewAsType(source, R.id.rb_master_work, "field 'rb_master_work'", RatingBar.class);
    target.rb_master_dress = Utils.findRequiredViewAsType(source, R.id.rb_master_dress, "field 'rb_master_dress'", RatingBar.class);
    target.rb_master_speak = Utils.findRequiredViewAsType(source, R.id.rb_master_speak, "field 'rb_master_speak'", RatingBar.class);
    // For example, tapping the cancel button calls onClickRegisterSocial with that button as p0,
    // and tapping the send button found next calls it with the send button.
    view = Utils.findRequiredView(source, R.id.fragment_cancel_request_button, "method 'onClickRegisterSocial'");
    view7f0a0143 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_send_request_button, "method 'onClickRegisterSocial'");
    view7f0a017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterSocial(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled first, which makes any later call fail
    // the check below.
    RateMasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTitleToolbar = null;
    target.tv_time_comment = null;
    target.tv_comment_text_old = null;
    target.tv_added_comment = null;
    target.rb_master_work = null;
    target.rb_master_dress = null;
    target.rb_master_speak = null;

    view7f0a0143.setOnClickListener(null);
    view7f0a0143 = null;
    view7f0a017f.setOnClickListener(null);
    view7f0a017f = null;
  }
}
