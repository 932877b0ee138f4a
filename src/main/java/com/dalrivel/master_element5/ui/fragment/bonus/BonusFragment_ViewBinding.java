/*
 * Binds the views of a BonusFragment layout to the fragment's fields and sends taps on three views
 * to its expertDialog handler, then undoes all of that in unbind. The constructor runs once with
 * the fragment and the root view of its layout, and it looks up every id inside that root. unbind
 * must come after the constructor and may run only once, because it clears the stored target and a
 * second call throws. The binding keeps its own references to the three clickable views because
 * the fragment has no fields for them, and unbind still needs those references to detach their
 * listeners.
 */
package com.dalrivel.master_element5.ui.fragment.bonus;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class BonusFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. The first unbind sets it to null, which is how
   * a repeated call is caught.
   */
  private BonusFragment target;

  /**
   * The clickable views are stored here and not on the fragment, because the fragment has no field
   * for them and unbind must still remove their listeners.
   */
  private View tvNoMyCardView;

  private View ivPresRightSwipeView;

  private View ivPresLeftSwipeView;

  public BonusFragment_ViewBinding(final BonusFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field, if the id
    // is missing from source or the view has a different class. A layout that lacks any of these
    // ids therefore fails when it is bound, not later through a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.bonus_title, "field 'titleText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_view_ad_link, "field 'mViewPager'", ViewPager.class);
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'mLoadingService'", RelativeLayout.class);
    target.rl_no_bonus_view = Utils.findRequiredViewAsType(source, R.id.rl_no_bonus_view, "field 'rl_no_bonus_view'", RelativeLayout.class);
    target.layoutShowBonus = Utils.findRequiredViewAsType(source, R.id.ll_show_bonus_card, "field 'layoutShowBonus'", RelativeLayout.class);
    target.noActiveBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_no_active_bonus, "field 'noActiveBonuses'", TextView.class);
    target.activeBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_active_bonus, "field 'activeBonuses'", TextView.class);
    target.nextFireBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_warning_next_fire_bonuses, "field 'nextFireBonuses'", TextView.class);
    target.nextActiveBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_warning_next_active_bonuses, "field 'nextActiveBonuses'", TextView.class);
    target.amountBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_amount_bonuses, "field 'amountBonuses'", TextView.class);
    target.deadLineBonuses = Utils.findRequiredViewAsType(source, R.id.fragment_bonus_value_dead_line_bonuses, "field 'deadLineBonuses'", TextView.class);
    // card_view is kept as a plain View, so no type cast is checked here.
    target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.tv_number_card = Utils.findRequiredViewAsType(source, R.id.tv_number_card, "field 'tv_number_card'", TextView.class);
    // All three views share expertDialog, which receives the tapped view as its argument so the
    // three sources can be told apart. The debouncing listener turns quick repeat taps into one
    // call.
    view = Utils.findRequiredView(source, R.id.tv_no_my_card, "method 'expertDialog'");
    tvNoMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pres_right_swipe, "method 'expertDialog'");
    ivPresRightSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pres_left_swipe, "method 'expertDialog'");
    ivPresLeftSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BonusFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.titleText = null;
    target.mViewPager = null;
    target.mLoadingService = null;
    target.rl_no_bonus_view = null;
    target.layoutShowBonus = null;
    target.noActiveBonuses = null;
    target.activeBonuses = null;
    target.nextFireBonuses = null;
    target.nextActiveBonuses = null;
    target.amountBonuses = null;
    target.deadLineBonuses = null;
    target.card_view = null;
    target.tv_number_card = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment after unbind.
    tvNoMyCardView.setOnClickListener(null);
    tvNoMyCardView = null;
    ivPresRightSwipeView.setOnClickListener(null);
    ivPresRightSwipeView = null;
    ivPresLeftSwipeView.setOnClickListener(null);
    ivPresLeftSwipeView = null;
  }
}
