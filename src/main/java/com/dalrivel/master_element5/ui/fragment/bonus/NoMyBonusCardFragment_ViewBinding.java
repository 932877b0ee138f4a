/*
 * Wires a NoMyBonusCardFragment to its layout. It fills view fields from the root view, sends taps
 * on six views to the single expertDialog handler, and loads three drawables from the root view's
 * context into fragment fields. Three of the tapped views are also fragment fields, so each of
 * those is looked up once, cast for the field, and kept for its listener. The other three exist
 * only in this binding. unbind reverses the field and listener wiring and may be called only once.
 */
package com.dalrivel.master_element5.ui.fragment.bonus;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class NoMyBonusCardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so any later call sees null and throws.
   */
  private NoMyBonusCardFragment target;

  private View ivEnterNumberClearView;

  private View llVirtualCardView;

  private View llNoCardView;

  private View tvCancelSelectMethodView;

  private View tvSendSelectMethodView;

  private View llPhoneNumberView;

  public NoMyBonusCardFragment_ViewBinding(final NoMyBonusCardFragment target, View source) {
    this.target = target;

    View view;
    Context context;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.iv_ic_up_down_phone_number = Utils.findRequiredViewAsType(source, R.id.iv_ic_up_down_phone_number, "field 'iv_ic_up_down_phone_number'", ImageView.class);
    // findRequiredView throws IllegalStateException if the id is missing, and castView then checks
    // the type for the field. This lets one lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv__enter_number_clear, "field 'iv__enter_number_clear' and method 'expertDialog'");
    target.iv__enter_number_clear = Utils.castView(view, R.id.iv__enter_number_clear, "field 'iv__enter_number_clear'", ImageView.class);
    ivEnterNumberClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    target.et__enter_number = Utils.findRequiredViewAsType(source, R.id.et__enter_number, "field 'et__enter_number'", EditText.class);
    target.cv_new_number = Utils.findRequiredViewAsType(source, R.id.cv_new_number, "field 'cv_new_number'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_virtual_card, "field 'll_virtual_card' and method 'expertDialog'");
    // This field is typed as CardView, so the layout must hold a CardView at this id or castView
    // throws.
    target.ll_virtual_card = Utils.castView(view, R.id.ll_virtual_card, "field 'll_virtual_card'", CardView.class);
    llVirtualCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_card, "field 'll_no_card' and method 'expertDialog'");
    target.ll_no_card = Utils.castView(view, R.id.ll_no_card, "field 'll_no_card'", CardView.class);
    llNoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    // rl_enter_number stays an untyped View, so any widget at this id is accepted.
    target.rl_enter_number = Utils.findRequiredView(source, R.id.rl_enter_number, "field 'rl_enter_number'");
    // This view and the two after it have listeners but no fragment fields. Across all six
    // sources, the tapped view passed to expertDialog is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_cancel_select_method, "method 'expertDialog'");
    tvCancelSelectMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_select_method, "method 'expertDialog'");
    tvSendSelectMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_number, "method 'expertDialog'");
    llPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    // The drawables are resolved once, from the root view's context. unbind does not clear these
    // three fields, so they stay set on the fragment after unbinding.
    context = source.getContext();
    target.ic_baseline_keyboard_arrow_down = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down);
    target.ic_baseline_keyboard_arrow_up = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up);
    target.ic_remove_all = ContextCompat.getDrawable(context, R.drawable.ic_remove_all);
  }

  @Override
  public void unbind() {
    NoMyBonusCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.iv_ic_up_down_phone_number = null;
    target.iv__enter_number_clear = null;
    target.et__enter_number = null;
    target.cv_new_number = null;
    target.ll_virtual_card = null;
    target.ll_no_card = null;
    target.rl_enter_number = null;

    // Listeners are removed through the binding's own references because three of these views have
    // no fragment field. Removing them also releases the target that each listener captures.
    ivEnterNumberClearView.setOnClickListener(null);
    ivEnterNumberClearView = null;
    llVirtualCardView.setOnClickListener(null);
    llVirtualCardView = null;
    llNoCardView.setOnClickListener(null);
    llNoCardView = null;
    tvCancelSelectMethodView.setOnClickListener(null);
    tvCancelSelectMethodView = null;
    tvSendSelectMethodView.setOnClickListener(null);
    tvSendSelectMethodView = null;
    llPhoneNumberView.setOnClickListener(null);
    llPhoneNumberView = null;
  }
}
