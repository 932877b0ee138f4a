/*
 * Looks up the list screen's toolbar, title text, recycler view and floating action button in a
 * root view and stores them in the fragment's fields. It also routes clicks on the button to the
 * fragment's onClickFab. The constructor does all of the lookups at once. unbind later clears the
 * fields and detaches the click listener, and calling it a second time throws.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalrivel.master_element5.R;

public class ListRequestRepairFragment_ViewBinding implements Unbinder {
  private ListRequestRepairFragment target;

  /**
   * Holds the button that carries the listener, so unbind can remove the listener after the
   * fragment's fab field has been cleared.
   */
  private View view7f0a0129;

  public ListRequestRepairFragment_ViewBinding(final ListRequestRepairFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.fragment_request_recycler_view = Utils.findRequiredViewAsType(source, R.id.fragment_request_recycler_view, "field 'fragment_request_recycler_view'", RecyclerView.class);
    // The button is found as a plain View first, because the same reference is cast for the field
    // and also gets the listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
  }

  @Override
  public void unbind() {
    ListRequestRepairFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTitleToolbar = null;
    target.fragment_request_recycler_view = null;
    target.fab = null;

    // The listener holds the fragment, so it is removed here; the button would otherwise keep the
    // fragment reachable.
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
