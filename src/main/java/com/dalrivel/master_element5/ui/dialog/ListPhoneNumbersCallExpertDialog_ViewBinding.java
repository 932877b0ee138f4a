/*
 * Connects the phone-numbers dialog's views to its fields and sends clicks from six views to the
 * one handler clickCall. Three TextViews are stored in dialog fields and are also clickable. Three
 * more views are only clickable and are referenced only by this binding. Because clickCall
 * receives the clicked View, it has to tell the six sources apart from that argument. The
 * constructor does all the binding, and unbind reverses it exactly once.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ListPhoneNumbersCallExpertDialog_ViewBinding implements Unbinder {
  private ListPhoneNumbersCallExpertDialog target;

  /**
   * The binding keeps its own reference to each clickable view, separate from the dialog's fields.
   * unbind can then remove every listener after the dialog's fields are nulled. The last three
   * views have no dialog field at all.
   */
  private View tvU375_33_670_45_52View;

  private View tvU375_29_670_45_52View;

  private View tvU375_25_670_45_52View;

  private View cancelCallNumbersView;

  private View sendOurLetterView;

  private View callOurView;

  /**
   * The lookup root is the decor view of the dialog's window, so every id must be inside the
   * dialog's content. Any lookup that finds nothing throws.
   */
  public ListPhoneNumbersCallExpertDialog_ViewBinding(ListPhoneNumbersCallExpertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListPhoneNumbersCallExpertDialog_ViewBinding(final ListPhoneNumbersCallExpertDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is absent. castView then throws if the view is not a TextView. A layout change to either
    // therefore breaks construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_u_375_33_670_45_52, "field 'tv_u_375_33_670_45_52' and method 'clickCall'");
    target.tv_u_375_33_670_45_52 = Utils.castView(view, R.id.tv_u_375_33_670_45_52, "field 'tv_u_375_33_670_45_52'", TextView.class);
    tvU375_33_670_45_52View = view;
    // The anonymous listener captures the final target, so the view keeps the dialog reachable
    // until unbind removes the listener. DebouncingOnClickListener ignores repeat clicks that
    // arrive before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_375_29_670_45_52, "field 'tv_u_375_29_670_45_52' and method 'clickCall'");
    target.tv_u_375_29_670_45_52 = Utils.castView(view, R.id.tv_u_375_29_670_45_52, "field 'tv_u_375_29_670_45_52'", TextView.class);
    tvU375_29_670_45_52View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_375_25_670_45_52, "field 'tv_u_375_25_670_45_52' and method 'clickCall'");
    target.tv_u_375_25_670_45_52 = Utils.castView(view, R.id.tv_u_375_25_670_45_52, "field 'tv_u_375_25_670_45_52'", TextView.class);
    tvU375_25_670_45_52View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
    // Cancel, send-letter and call views bind only their click, not a field. They all reach the
    // same clickCall as the three numbers.
    view = Utils.findRequiredView(source, R.id.tv_cancel_call_numbers, "method 'clickCall'");
    cancelCallNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_our_letter, "method 'clickCall'");
    sendOurLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_our, "method 'clickCall'");
    callOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListPhoneNumbersCallExpertDialog target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws here instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_u_375_33_670_45_52 = null;
    target.tv_u_375_29_670_45_52 = null;
    target.tv_u_375_25_670_45_52 = null;

    // Removing each listener drops the closure that holds the dialog, so views that outlive the
    // dialog no longer keep it reachable.
    tvU375_33_670_45_52View.setOnClickListener(null);
    tvU375_33_670_45_52View = null;
    tvU375_29_670_45_52View.setOnClickListener(null);
    tvU375_29_670_45_52View = null;
    tvU375_25_670_45_52View.setOnClickListener(null);
    tvU375_25_670_45_52View = null;
    cancelCallNumbersView.setOnClickListener(null);
    cancelCallNumbersView = null;
    sendOurLetterView.setOnClickListener(null);
    sendOurLetterView = null;
    callOurView.setOnClickListener(null);
    callOurView = null;
  }
}
