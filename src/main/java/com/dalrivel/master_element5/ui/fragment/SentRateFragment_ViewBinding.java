/*
 * Binds the rating screen's views into a SentRateFragment and routes every click on that screen to
 * the single clicks(View) method. The constructor looks up the toolbar, two layouts, three card
 * views with their icons, an email field with its clear icon, and a comment field. ButterKnife's
 * helpers throw if any required id is absent or of the wrong type. Six clickable views share that
 * one handler, which must tell them apart by the view it receives: the three cards, the
 * clear-email icon, and the confirm and cancel controls. unbind clears fields and listeners and
 * fails if called a second time.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class SentRateFragment_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled first in unbind; null means the bindings are
   * released.
   */
  private SentRateFragment target;

  /**
   * These references are kept only for detaching listeners in unbind. The confirm and cancel
   * controls are stored nowhere else.
   */
  private View viewGratitude;

  private View viewSentence;

  private View viewRemark;

  private View viewRemoveEmail;

  private View viewOkSentRate;

  private View viewCancelRate;

  public SentRateFragment_ViewBinding(final SentRateFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ll_body_rate = Utils.findRequiredViewAsType(source, R.id.ll_body_rate, "field 'll_body_rate'", LinearLayout.class);
    target.ll_view_select = Utils.findRequiredViewAsType(source, R.id.ll_view_select, "field 'll_view_select'", RelativeLayout.class);
    // The card is cast to CardView for the field, while the same view gets the shared clicks
    // listener.
    view = Utils.findRequiredView(source, R.id.cv_gratitude, "field 'cv_gratitude' and method 'clicks'");
    target.cv_gratitude = Utils.castView(view, R.id.cv_gratitude, "field 'cv_gratitude'", CardView.class);
    viewGratitude = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view is what lets clicks branch per view; for example, a tap on
        // cv_remark arrives with that card view as the argument.
        target.clicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_remark, "field 'cv_remark' and method 'clicks'");
    target.cv_remark = Utils.castView(view, R.id.cv_remark, "field 'cv_remark'", CardView.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sentence, "field 'cv_sentence' and method 'clicks'");
    target.cv_sentence = Utils.castView(view, R.id.cv_sentence, "field 'cv_sentence'", CardView.class);
    viewSentence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    target.iv_gratitude = Utils.findRequiredViewAsType(source, R.id.iv_gratitude, "field 'iv_gratitude'", ImageView.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
    target.iv_sentence = Utils.findRequiredViewAsType(source, R.id.iv_sentence, "field 'iv_sentence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_email, "field 'iv_remove_email' and method 'clicks'");
    target.iv_remove_email = Utils.castView(view, R.id.iv_remove_email, "field 'iv_remove_email'", ImageView.class);
    viewRemoveEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", EditText.class);
    target.get_call_back__editText_comment = Utils.findRequiredViewAsType(source, R.id.get_call_back__editText_comment, "field 'get_call_back__editText_comment'", EditText.class);
    // This binding only adds a listener: the confirm control has no fragment field, so
    // viewOkSentRate is the only reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.ok_sent_rate, "method 'clicks'");
    viewOkSentRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_rate, "method 'clicks'");
    viewCancelRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before any other work, so a repeated unbind throws
    // IllegalStateException instead of running again.
    SentRateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no view references, and code that touches them
    // after unbind sees null.
    target.mToolbar = null;
    target.ll_body_rate = null;
    target.ll_view_select = null;
    target.cv_gratitude = null;
    target.cv_remark = null;
    target.cv_sentence = null;
    target.iv_gratitude = null;
    target.iv_remark = null;
    target.iv_sentence = null;
    target.iv_remove_email = null;
    target.mTitleToolbar = null;
    target.user_email = null;
    target.get_call_back__editText_comment = null;

    // Detaching each listener breaks the link from the view back to the fragment held by the
    // anonymous listener. The field is then nulled so the binding drops the view too.
    viewGratitude.setOnClickListener(null);
    viewGratitude = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewSentence.setOnClickListener(null);
    viewSentence = null;
    viewRemoveEmail.setOnClickListener(null);
    viewRemoveEmail = null;
    viewOkSentRate.setOnClickListener(null);
    viewOkSentRate = null;
    viewCancelRate.setOnClickListener(null);
    viewCancelRate = null;
  }
}
