/*
 * Extends the NotificationFragment binding with the views specific to NotificationGuardFragment.
 * The parent binding runs first, then this class fills eight more fields and sends taps on three
 * views to makeActivateGuard and two other handlers. unbind clears this class's fields and
 * listeners first and then hands off to the parent, so both levels are undone in the reverse of
 * their binding order.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.fragment.NotificationFragment_ViewBinding;

public class NotificationGuardFragment_ViewBinding extends NotificationFragment_ViewBinding {
  /**
   * A separate target of the subclass type, cleared independently of the parent binding's own
   * reference.
   */
  private NotificationGuardFragment target;

  private View activateGuardView;

  private View iAgreeGuardView;

  private View cancelGuardView;

  public NotificationGuardFragment_ViewBinding(NotificationGuardFragment target, View source) {
    // The parent constructor runs first, so its fields are already set on target before the
    // lookups below.
    super(target, source);
    this.target = target;

    View view;
    target.tv__my_order_contact = Utils.findRequiredViewAsType(source, R.id.tv__my_order_contact, "field 'tv__my_order_contact'", TextView.class);
    target.ll_my_order_contact = Utils.findRequiredViewAsType(source, R.id.ll_my_order_contact, "field 'll_my_order_contact'", LinearLayout.class);
    target.ll_container_my_order_contact = Utils.findRequiredViewAsType(source, R.id.ll_container_my_order_contact, "field 'll_container_my_order_contact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activate_guard, "field 'activate_guard' and method 'makeActivateGuard'");
    target.activate_guard = Utils.castView(view, R.id.activate_guard, "field 'activate_guard'", TextView.class);
    activateGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeActivateGuard();
      }
    });
    target.ll_bt = Utils.findRequiredView(source, R.id.ll_bt, "field 'll_bt'");
    target.title_guard = Utils.findRequiredViewAsType(source, R.id.title_guard, "field 'title_guard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.i_agree_guard, "field 'i_agree_guard' and method 'сфдд_i_agree_guard'");
    target.i_agree_guard = Utils.castView(view, R.id.i_agree_guard, "field 'i_agree_guard'", TextView.class);
    iAgreeGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.сфдд_i_agree_guard();
      }
    });
    // The view with id scr goes into the field scroll_terms. Because the id and the field name
    // differ, search by the id when changing the layout.
    target.scroll_terms = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scroll_terms'", ScrollView.class);
    // cancel_guard has a listener but no fragment field, so only cancelGuardView keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.cancel_guard, "method 'сфдд_cancel_guard'");
    cancelGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.сфдд_cancel_guard();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationGuardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv__my_order_contact = null;
    target.ll_my_order_contact = null;
    target.ll_container_my_order_contact = null;
    target.activate_guard = null;
    target.ll_bt = null;
    target.title_guard = null;
    target.i_agree_guard = null;
    target.scroll_terms = null;

    activateGuardView.setOnClickListener(null);
    activateGuardView = null;
    iAgreeGuardView.setOnClickListener(null);
    iAgreeGuardView = null;
    cancelGuardView.setOnClickListener(null);
    cancelGuardView = null;

    // The parent unbind runs last and does its own repeated-call check against its own target, so
    // it still runs after this class has cleared its own.
    super.unbind();
  }
}
