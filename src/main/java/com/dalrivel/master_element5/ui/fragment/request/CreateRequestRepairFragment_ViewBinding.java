/*
 * Binds the repair-request form fragment to its inflated layout. The constructor looks up each
 * view by id, stores it in the fragment's field, attaches debounced click listeners to fourteen
 * views and loads four drawables through the layout's context; each lookup throws if its id is
 * absent or the view has the wrong type. Most clickable views forward to the one-argument
 * cancelRequest with the clicked view, so that method must branch on which view it got, while the
 * send button, the two time fields and the cancel button call their own methods. unbind nulls the
 * view fields and detaches every listener, and it works only once.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class CreateRequestRepairFragment_ViewBinding implements Unbinder {
  private CreateRequestRepairFragment target;

  /**
   * Each of these fields keeps a view that received a click listener so unbind can detach it;
   * views that only fill fragment fields need no such slot.
   */
  private View view7f0a0370;

  private View view7f0a0371;

  private View view7f0a019a;

  private View view7f0a019b;

  private View view7f0a0350;

  private View view7f0a017f;

  private View view7f0a021f;

  private View view7f0a0221;

  private View view7f0a021d;

  private View view7f0a0224;

  private View view7f0a01dc;

  private View view7f0a0143;

  private View view7f0a0311;

  private View view7f0a036f;

  public CreateRequestRepairFragment_ViewBinding(final CreateRequestRepairFragment target,
      View source) {
    // The stored target lets unbind later clear the fields of this same fragment.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The view is kept untyped because the fragment field rl_type_device takes a plain View; the
    // same found instance goes to the field, the listener slot and the listener.
    view = Utils.findRequiredView(source, R.id.rl_type_device, "field 'rl_type_device' and method 'cancelRequest'");
    target.rl_type_device = view;
    view7f0a0370 = view;
    // Clicks here reach cancelRequest with the row itself as p0; for example, tapping
    // rl_type_device passes rl_type_device, so the fragment can tell this row apart from the other
    // rows and icons that share the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    // These three fields take plain Views with no listener, so only a missing id can make these
    // lookups fail, never a cast.
    target.view_request_setup = Utils.findRequiredView(source, R.id.view_request_setup, "field 'view_request_setup'");
    target.layout_view_request_repair = Utils.findRequiredView(source, R.id.layout_view_request_repair, "field 'layout_view_request_repair'");
    target.iv_remove_type_device = Utils.findRequiredView(source, R.id.iv_remove_type_device, "field 'iv_remove_type_device'");
    // A second row bound the same way as rl_type_device and routed to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_type_device_repair, "field 'rl_type_device_repair' and method 'cancelRequest'");
    target.rl_type_device_repair = view;
    view7f0a0371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    // Eleven edit fields follow, and each lookup checks the EditText type, so a layout change to
    // another widget type fails here at bind time rather than later inside the fragment.
    target.fragment_reg_name_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_name_text, "field 'fragment_reg_name_text'", EditText.class);
    target.fragment_number_service_text = Utils.findRequiredViewAsType(source, R.id.fragment_number_service_text, "field 'fragment_number_service_text'", EditText.class);
    target.fragment_type_device_text_repair = Utils.findRequiredViewAsType(source, R.id.fragment_type_device_text_repair, "field 'fragment_type_device_text_repair'", EditText.class);
    target.fragment_type_device_text = Utils.findRequiredViewAsType(source, R.id.fragment_type_device_text, "field 'fragment_type_device_text'", EditText.class);
    target.fragment_reg_only_type_broke_ = Utils.findRequiredViewAsType(source, R.id.fragment_reg_only_type_broke_, "field 'fragment_reg_only_type_broke_'", EditText.class);
    target.fragment_type_broke_text = Utils.findRequiredViewAsType(source, R.id.fragment_type_broke_text, "field 'fragment_type_broke_text'", EditText.class);
    target.fragment_short_description_text = Utils.findRequiredViewAsType(source, R.id.fragment_short_description_text, "field 'fragment_short_description_text'", EditText.class);
    target.fragment_reg_surname_text = Utils.findRequiredViewAsType(source, R.id.fragment_reg_surname_text, "field 'fragment_reg_surname_text'", EditText.class);
    target.fragment_address_text = Utils.findRequiredViewAsType(source, R.id.fragment_address_text, "field 'fragment_address_text'", EditText.class);
    target.fragment_date_setup_text = Utils.findRequiredViewAsType(source, R.id.fragment_date_setup_text, "field 'fragment_date_setup_text'", EditText.class);
    target.fragment_number_service = Utils.findRequiredViewAsType(source, R.id.fragment_number_service, "field 'fragment_number_service'", EditText.class);
    // The untyped lookup comes first so the listener sits on the found view; castView then checks
    // that it is a TextView before the field takes it.
    view = Utils.findRequiredView(source, R.id.get_call_back_textView_time_from, "field 'get_call_back_textView_time_from' and method 'changeTimeFrom'");
    target.get_call_back_textView_time_from = Utils.castView(view, R.id.get_call_back_textView_time_from, "field 'get_call_back_textView_time_from'", TextView.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The start-time field calls changeTimeFrom with no argument, so the fragment does not
        // need to inspect the view.
        target.changeTimeFrom();
      }
    });
    // The end-time field is wired the same way, but to changeTextTo.
    view = Utils.findRequiredView(source, R.id.get_call_back_textView_time_to, "field 'get_call_back_textView_time_to' and method 'changeTextTo'");
    target.get_call_back_textView_time_to = Utils.castView(view, R.id.get_call_back_textView_time_to, "field 'get_call_back_textView_time_to'", TextView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTextTo();
      }
    });
    target.fragment_login_phone_text_view = Utils.findRequiredView(source, R.id.fragment_login_phone_text_view, "field 'fragment_login_phone_text_view'");
    // These two lookups are untyped and get no handler, so a view of any type with these ids
    // satisfies them.
    target.iv_date_setup = Utils.findRequiredView(source, R.id.iv_date_setup, "field 'iv_date_setup'");
    // rl_calendar, like the type rows, both fills a field and forwards to cancelRequest(p0).
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar' and method 'cancelRequest'");
    target.rl_calendar = view;
    view7f0a0350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    target.view_background = Utils.findRequiredView(source, R.id.view_background, "field 'view_background'");
    // The send button is the only view here wired to sendRequest.
    view = Utils.findRequiredView(source, R.id.fragment_send_request_button, "field 'fragment_send_request_button' and method 'sendRequest'");
    target.fragment_send_request_button = view;
    view7f0a017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    target.ii_time_select = Utils.findRequiredView(source, R.id.ii_time_select, "field 'ii_time_select'");
    // The five icons from here on are cast to ImageView and all forward to cancelRequest(p0);
    // tapping iv_remove_name, for example, passes that icon as p0.
    view = Utils.findRequiredView(source, R.id.iv_remove_number_service, "field 'iv_remove_number_service' and method 'cancelRequest'");
    target.iv_remove_number_service = Utils.castView(view, R.id.iv_remove_number_service, "field 'iv_remove_number_service'", ImageView.class);
    // The slot stores the untyped found view, which is the same object the cast field holds.
    view7f0a021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_only_type_broke_, "field 'iv_remove_only_type_broke_' and method 'cancelRequest'");
    target.iv_remove_only_type_broke_ = Utils.castView(view, R.id.iv_remove_only_type_broke_, "field 'iv_remove_only_type_broke_'", ImageView.class);
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_name, "field 'iv_remove_name' and method 'cancelRequest'");
    target.iv_remove_name = Utils.castView(view, R.id.iv_remove_name, "field 'iv_remove_name'", ImageView.class);
    view7f0a021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_surname, "field 'iv_remove_surname' and method 'cancelRequest'");
    target.iv_remove_surname = Utils.castView(view, R.id.iv_remove_surname, "field 'iv_remove_surname'", ImageView.class);
    view7f0a0224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_surname, "field 'iv_address_surname' and method 'cancelRequest'");
    target.iv_address_surname = Utils.castView(view, R.id.iv_address_surname, "field 'iv_address_surname'", ImageView.class);
    view7f0a01dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    // These two images are stored as typed fields only and get no listener.
    target.iv_bg_request = Utils.findRequiredViewAsType(source, R.id.iv_bg_request, "field 'iv_bg_request'", ImageView.class);
    target.ic_logo_request = Utils.findRequiredViewAsType(source, R.id.ic_logo_request, "field 'ic_logo_request'", ImageView.class);
    // This button has no fragment field, so the view is kept only in its listener slot.
    view = Utils.findRequiredView(source, R.id.fragment_cancel_request_button, "method 'cancelRequest'");
    view7f0a0143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one calls the no-argument cancelRequest overload, so
        // this button runs a different method from the rows and icons.
        target.cancelRequest();
      }
    });
    // number_service and rl_type_broke below are likewise listener-only and route to
    // cancelRequest(p0).
    view = Utils.findRequiredView(source, R.id.number_service, "method 'cancelRequest'");
    view7f0a0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_broke, "method 'cancelRequest'");
    view7f0a036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest(p0);
      }
    });
    // ContextCompat.getDrawable reads these from resources through the root view's context, so
    // they follow that context's theme and configuration.
    Context context = source.getContext();
    // Each drawable is loaded in the constructor, so the fragment can use it as soon as binding
    // returns.
    target.red_bg_prepare = ContextCompat.getDrawable(context, R.drawable.red_bg_prepare);
    target.red_bg_setup = ContextCompat.getDrawable(context, R.drawable.red_bg_setup);
    target.ic_settings = ContextCompat.getDrawable(context, R.drawable.ic_settings);
    target.ic_install = ContextCompat.getDrawable(context, R.drawable.ic_install);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it at once makes a repeated unbind throw at the
    // check below instead of running twice.
    CreateRequestRepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout's views.
    target.toolbar = null;
    target.mTitleToolbar = null;
    target.rl_type_device = null;
    target.view_request_setup = null;
    target.layout_view_request_repair = null;
    target.iv_remove_type_device = null;
    target.rl_type_device_repair = null;
    target.fragment_reg_name_text = null;
    target.fragment_number_service_text = null;
    target.fragment_type_device_text_repair = null;
    target.fragment_type_device_text = null;
    target.fragment_reg_only_type_broke_ = null;
    target.fragment_type_broke_text = null;
    target.fragment_short_description_text = null;
    target.fragment_reg_surname_text = null;
    target.fragment_address_text = null;
    target.fragment_date_setup_text = null;
    target.fragment_number_service = null;
    target.get_call_back_textView_time_from = null;
    target.get_call_back_textView_time_to = null;
    target.fragment_login_phone_text_view = null;
    target.iv_date_setup = null;
    target.rl_calendar = null;
    target.view_background = null;
    target.fragment_send_request_button = null;
    target.ii_time_select = null;
    target.iv_remove_number_service = null;
    target.iv_remove_only_type_broke_ = null;
    target.iv_remove_name = null;
    target.iv_remove_surname = null;
    target.iv_address_surname = null;
    target.iv_bg_request = null;
    target.ic_logo_request = null;

    // Removing the listeners releases the anonymous handlers, each of which holds the fragment
    // through the captured target; nulling the slots drops the binding's own references.
    view7f0a0370.setOnClickListener(null);
    view7f0a0370 = null;
    view7f0a0371.setOnClickListener(null);
    view7f0a0371 = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    view7f0a0350.setOnClickListener(null);
    view7f0a0350 = null;
    view7f0a017f.setOnClickListener(null);
    view7f0a017f = null;
    view7f0a021f.setOnClickListener(null);
    view7f0a021f = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    view7f0a021d.setOnClickListener(null);
    view7f0a021d = null;
    view7f0a0224.setOnClickListener(null);
    view7f0a0224 = null;
    view7f0a01dc.setOnClickListener(null);
    view7f0a01dc = null;
    view7f0a0143.setOnClickListener(null);
    view7f0a0143 = null;
    view7f0a0311.setOnClickListener(null);
    view7f0a0311 = null;
    view7f0a036f.setOnClickListener(null);
    view7f0a036f = null;
  }
}
