/*
 * Binds the fields of the screen for choosing a repair check method: the toolbar, the phone entry
 * views, the service number and act number inputs, and their icons. It also attaches click
 * listeners to six views, and each listener forwards the clicked view to the fragment's clickBt.
 * Three drawables are loaded from the root view's context and stored on the fragment. The
 * constructor does all of the work, and unbind reverses the view fields and the listeners. The six
 * views are kept in fields of this class so their listeners can be removed after the fragment's
 * fields are cleared.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class SelectMethodCheckRepairFragment_ViewBinding implements Unbinder {
  private SelectMethodCheckRepairFragment target;

  /**
   * Each of these six fields holds a view that received a listener, so unbind can detach it. The
   * cancel view's only reference is kept here.
   */
  private View view7f0a046d;

  private View view7f0a0223;

  private View view7f0a00dc;

  private View view7f0a027f;

  private View view7f0a024e;

  private View view7f0a0434;

  /**
   * The target is final because the anonymous listeners capture it and call it long after the
   * constructor returns.
   */
  public SelectMethodCheckRepairFragment_ViewBinding(final SelectMethodCheckRepairFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // Each clickable view is first found as a plain View, then cast for the field, saved for
    // unbind and given a listener, in that order. DebouncingOnClickListener suppresses rapid
    // repeat clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.tv_send_select_method, "field 'tv_send_select_method' and method 'clickBt'");
    target.tv_send_select_method = Utils.castView(view, R.id.tv_send_select_method, "field 'tv_send_select_method'", Button.class);
    view7f0a046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same clickBt and pass p0, the clicked view. clickBt has to
        // tell them apart from that view, for example by its id.
        target.clickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_phone, "field 'iv_remove_phone' and method 'clickBt'");
    target.iv_remove_phone = Utils.castView(view, R.id.iv_remove_phone, "field 'iv_remove_phone'", ImageView.class);
    view7f0a0223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    target.rl_enter_phone = Utils.findRequiredViewAsType(source, R.id.rl_enter_phone, "field 'rl_enter_phone'", RelativeLayout.class);
    target.fragment_login_phone_text_view = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text_view, "field 'fragment_login_phone_text_view'", EditText.class);
    target.fragment_login_phone_text = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'fragment_login_phone_text'", MaskedEditText.class);
    target.et_unical_number_service = Utils.findRequiredViewAsType(source, R.id.et_unical_number_service, "field 'et_unical_number_service'", EditText.class);
    target.et__akt_number = Utils.findRequiredViewAsType(source, R.id.et__akt_number, "field 'et__akt_number'", EditText.class);
    target.iv__akt_number = Utils.findRequiredViewAsType(source, R.id.iv__akt_number, "field 'iv__akt_number'", ImageView.class);
    target.iv__unical_number_service = Utils.findRequiredViewAsType(source, R.id.iv__unical_number_service, "field 'iv__unical_number_service'", ImageView.class);
    target.iv_ic_up_down_phone_number = Utils.findRequiredViewAsType(source, R.id.iv_ic_up_down_phone_number, "field 'iv_ic_up_down_phone_number'", ImageView.class);
    // The phone card, the service number row and the act number row are assigned without a cast.
    // Their fields take any view type, and only the click behavior matters for them.
    view = Utils.findRequiredView(source, R.id.cv_phone_number, "field 'cv_phone_number' and method 'clickBt'");
    target.cv_phone_number = view;
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_number, "field 'll_service_number' and method 'clickBt'");
    target.ll_service_number = view;
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_akt_number, "field 'll_akt_number' and method 'clickBt'");
    target.ll_akt_number = view;
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    // The cancel view gets only a listener and no fragment field. The fragment can react to it
    // through clickBt but holds no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_select_method, "method 'clickBt'");
    view7f0a0434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    // The drawables are resolved through the root view's context, so they follow that context's
    // theme and resources.
    Context context = source.getContext();
    target.ic_baseline_keyboard_arrow_down = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down);
    target.ic_baseline_keyboard_arrow_up = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up);
    // The three drawables are not cleared in unbind, so the fragment keeps them after the views
    // are released.
    target.ic_remove_all = ContextCompat.getDrawable(context, R.drawable.ic_remove_all);
  }

  @Override
  public void unbind() {
    SelectMethodCheckRepairFragment target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set from views are nulled here, and the drawable fields are left unchanged.
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.tv_send_select_method = null;
    target.iv_remove_phone = null;
    target.rl_enter_phone = null;
    target.fragment_login_phone_text_view = null;
    target.fragment_login_phone_text = null;
    target.et_unical_number_service = null;
    target.et__akt_number = null;
    target.iv__akt_number = null;
    target.iv__unical_number_service = null;
    target.iv_ic_up_down_phone_number = null;
    target.cv_phone_number = null;
    target.ll_service_number = null;
    target.ll_akt_number = null;

    // Every listener set in the constructor is removed, so none of the six views keeps a reference
    // to the fragment.
    view7f0a046d.setOnClickListener(null);
    view7f0a046d = null;
    view7f0a0223.setOnClickListener(null);
    view7f0a0223 = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
    view7f0a027f.setOnClickListener(null);
    view7f0a027f = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
    view7f0a0434.setOnClickListener(null);
    view7f0a0434 = null;
  }
}
