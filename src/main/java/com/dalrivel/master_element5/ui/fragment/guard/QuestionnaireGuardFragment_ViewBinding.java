/*
 * Wires a questionnaire fragment to its inflated layout by looking up each view by id and storing
 * it in the fragment's fields. Four remove icons and the activate and cancel buttons all get
 * listeners that call the fragment's single clickQuestionsBt handler. The constructor must run
 * once the layout exists, and every binding then lives until unbind is called once. unbind nulls
 * the fragment's fields, removes all six listeners, and drops the binding's own view references.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class QuestionnaireGuardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, and that null is what makes a second
   * unbind call fail.
   */
  private QuestionnaireGuardFragment target;

  /**
   * Like the five fields after it, this keeps a clickable view so unbind can detach its listener
   * even after the fragment's matching field has been nulled.
   */
  private View removeFBeneficiaryView;

  private View removeIBeneficiaryView;

  private View removeOBeneficiaryView;

  private View removeImeiView;

  private View btActivateGuardView;

  private View btCancelGuardView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws at once instead
   * of leaving a null field; source must be a root that contains all these ids.
   */
  public QuestionnaireGuardFragment_ViewBinding(QuestionnaireGuardFragment target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view, which is looked up untyped so the same
    // instance can get a listener and, for some, be cast into a field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.create_loading_service = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'create_loading_service'", RelativeLayout.class);
    target.f_beneficiary_question_guard = Utils.findRequiredViewAsType(source, R.id.f_beneficiary_question_guard, "field 'f_beneficiary_question_guard'", EditText.class);
    target.i_beneficiary_question_guard = Utils.findRequiredViewAsType(source, R.id.i_beneficiary_question_guard, "field 'i_beneficiary_question_guard'", EditText.class);
    target.o_beneficiary_question_guard = Utils.findRequiredViewAsType(source, R.id.o_beneficiary_question_guard, "field 'o_beneficiary_question_guard'", EditText.class);
    target.imei_question_guard = Utils.findRequiredViewAsType(source, R.id.imei_question_guard, "field 'imei_question_guard'", EditText.class);
    target.brand_questions_guard = Utils.findRequiredViewAsType(source, R.id.brand_questions_guard, "field 'brand_questions_guard'", EditText.class);
    target.model_device_questions_guard = Utils.findRequiredViewAsType(source, R.id.model_device_questions_guard, "field 'model_device_questions_guard'", EditText.class);
    target.cost_device_questions_guard = Utils.findRequiredViewAsType(source, R.id.cost_device_questions_guard, "field 'cost_device_questions_guard'", EditText.class);
    // The lookup and the cast are split so the error text names both the field and the method, and
    // one view instance serves both the ImageView field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_remove_f_beneficiary_question_guard, "field 'iv_remove_f_beneficiary_question_guard' and method 'clickQuestionsBt'");
    target.iv_remove_f_beneficiary_question_guard = Utils.castView(view, R.id.iv_remove_f_beneficiary_question_guard, "field 'iv_remove_f_beneficiary_question_guard'", ImageView.class);
    removeFBeneficiaryView = view;
    // All six listeners forward the clicked view to the same handler, so clickQuestionsBt has to
    // tell the sources apart itself, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_i_beneficiary_question_guard, "field 'iv_remove_i_beneficiary_question_guard' and method 'clickQuestionsBt'");
    target.iv_remove_i_beneficiary_question_guard = Utils.castView(view, R.id.iv_remove_i_beneficiary_question_guard, "field 'iv_remove_i_beneficiary_question_guard'", ImageView.class);
    removeIBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_o_beneficiary_question_guard, "field 'iv_remove_o_beneficiary_question_guard' and method 'clickQuestionsBt'");
    target.iv_remove_o_beneficiary_question_guard = Utils.castView(view, R.id.iv_remove_o_beneficiary_question_guard, "field 'iv_remove_o_beneficiary_question_guard'", ImageView.class);
    removeOBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_imei_question_guard, "field 'iv_remove_imei_question_guard' and method 'clickQuestionsBt'");
    target.iv_remove_imei_question_guard = Utils.castView(view, R.id.iv_remove_imei_question_guard, "field 'iv_remove_imei_question_guard'", ImageView.class);
    removeImeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
    // The activate and cancel buttons have no fragment field, so btActivateGuardView and
    // btCancelGuardView are the only references to them here.
    view = Utils.findRequiredView(source, R.id.bt_activate_guard, "method 'clickQuestionsBt'");
    btActivateGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel_guard, "method 'clickQuestionsBt'");
    btCancelGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuestionsBt(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireGuardFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step fails, the binding is marked unbound.
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.create_loading_service = null;
    target.f_beneficiary_question_guard = null;
    target.i_beneficiary_question_guard = null;
    target.o_beneficiary_question_guard = null;
    target.imei_question_guard = null;
    target.brand_questions_guard = null;
    target.model_device_questions_guard = null;
    target.cost_device_questions_guard = null;
    target.iv_remove_f_beneficiary_question_guard = null;
    target.iv_remove_i_beneficiary_question_guard = null;
    target.iv_remove_o_beneficiary_question_guard = null;
    target.iv_remove_imei_question_guard = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding the fragment or calling it with its fields already null.
    removeFBeneficiaryView.setOnClickListener(null);
    removeFBeneficiaryView = null;
    removeIBeneficiaryView.setOnClickListener(null);
    removeIBeneficiaryView = null;
    removeOBeneficiaryView.setOnClickListener(null);
    removeOBeneficiaryView = null;
    removeImeiView.setOnClickListener(null);
    removeImeiView = null;
    btActivateGuardView.setOnClickListener(null);
    btActivateGuardView = null;
    btCancelGuardView.setOnClickListener(null);
    btCancelGuardView = null;
  }
}
