/*
 * Binds the terms dialog's four TextViews and one ScrollView into the dialog's fields. No
 * listeners are attached. unbind nulls all five fields and can run only once.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class TermsGuardDialog_ViewBinding implements Unbinder {
  private TermsGuardDialog target;

  public TermsGuardDialog_ViewBinding(TermsGuardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsGuardDialog_ViewBinding(TermsGuardDialog target, View source) {
    this.target = target;

    target.title_guard = Utils.findRequiredViewAsType(source, R.id.title_guard, "field 'title_guard'", TextView.class);
    target.text_body = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'text_body'", TextView.class);
    target.cancel_guard = Utils.findRequiredViewAsType(source, R.id.cancel_guard, "field 'cancel_guard'", TextView.class);
    target.i_agree_guard = Utils.findRequiredViewAsType(source, R.id.i_agree_guard, "field 'i_agree_guard'", TextView.class);
    // scroll_terms must be a ScrollView. Any other scrolling container at this id fails the cast.
    target.scroll_terms = Utils.findRequiredViewAsType(source, R.id.scroll_terms, "field 'scroll_terms'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TermsGuardDialog target = this.target;
    // Nulling target first turns a repeated unbind into an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_guard = null;
    target.text_body = null;
    target.cancel_guard = null;
    target.i_agree_guard = null;
    target.scroll_terms = null;
  }
}
