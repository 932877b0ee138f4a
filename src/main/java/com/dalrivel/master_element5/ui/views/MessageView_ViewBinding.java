/*
 * Assigns the sixteen views of a MessageView from its layout and nulls the same sixteen fields in
 * unbind. The fields form matching groups for the person side and the expert side: text, date,
 * circular image, and layout. They also include a system text view, a progress indicator, two
 * plain avatar images, two body layouts and two column containers. Each is found by id under the
 * source view and cast to its declared type, including the circular image and progress types from
 * their third-party libraries. No listeners are attached, so unbind only clears fields and may run
 * once.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.dalrivel.master_element5.R;

public class MessageView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null value marks the bindings as cleared.
   */
  private MessageView target;

  public MessageView_ViewBinding(MessageView target) {
    // The target itself is searched, so every id must be inside the message view's own layout.
    this(target, target);
  }

  /**
   * Any missing id or mismatched view type throws during construction, naming the quoted field, so
   * the layout must contain all sixteen ids.
   */
  public MessageView_ViewBinding(MessageView target, View source) {
    this.target = target;

    target.mMessagePersonText = Utils.findRequiredViewAsType(source, R.id.view_message_person_text_view, "field 'mMessagePersonText'", TextView.class);
    target.mDateMessagePersonText = Utils.findRequiredViewAsType(source, R.id.view_message_person_date_view, "field 'mDateMessagePersonText'", TextView.class);
    // These ids must hold CircularImageView instances from the shape image library, otherwise the
    // cast fails.
    target.mPersonImage = Utils.findRequiredViewAsType(source, R.id.view_message_person_image, "field 'mPersonImage'", CircularImageView.class);
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.view_message_person_layout, "field 'mPersonLayout'", RelativeLayout.class);
    target.mMessageExpertText = Utils.findRequiredViewAsType(source, R.id.view_message_expert_text_view, "field 'mMessageExpertText'", TextView.class);
    target.mDateMessageExpertText = Utils.findRequiredViewAsType(source, R.id.view_message_expert_date_view, "field 'mDateMessageExpertText'", TextView.class);
    target.mExpertImage = Utils.findRequiredViewAsType(source, R.id.view_message_expert_image, "field 'mExpertImage'", CircularImageView.class);
    target.mExpertLayout = Utils.findRequiredViewAsType(source, R.id.view_message_expert_layout, "field 'mExpertLayout'", RelativeLayout.class);
    // The system message has its own text view, separate from the person and expert groups.
    target.mSystemTextView = Utils.findRequiredViewAsType(source, R.id.view_message_system_text_view, "field 'mSystemTextView'", TextView.class);
    // Requires the progress view in the layout to be a CircularProgressView.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", CircularProgressView.class);
    target.iv_expert_image = Utils.findRequiredViewAsType(source, R.id.iv_expert_image, "field 'iv_expert_image'", ImageView.class);
    target.iv_user_image = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'iv_user_image'", ImageView.class);
    target.rl_body_user = Utils.findRequiredViewAsType(source, R.id.rl_body_user, "field 'rl_body_user'", RelativeLayout.class);
    target.rl_body_expert = Utils.findRequiredViewAsType(source, R.id.rl_body_expert, "field 'rl_body_expert'", RelativeLayout.class);
    // The two column containers are cast to LinearLayout, so the layout must declare them as such.
    target.ll_colum_1_container = Utils.findRequiredViewAsType(source, R.id.ll_colum_1_container, "field 'll_colum_1_container'", LinearLayout.class);
    target.ll_colum_2_container = Utils.findRequiredViewAsType(source, R.id.ll_colum_2_container, "field 'll_colum_2_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageView target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were assigned, so each bound field has a
    // matching null here.
    target.mMessagePersonText = null;
    target.mDateMessagePersonText = null;
    target.mPersonImage = null;
    target.mPersonLayout = null;
    target.mMessageExpertText = null;
    target.mDateMessageExpertText = null;
    target.mExpertImage = null;
    target.mExpertLayout = null;
    target.mSystemTextView = null;
    target.mProgressView = null;
    target.iv_expert_image = null;
    target.iv_user_image = null;
    target.rl_body_user = null;
    target.rl_body_expert = null;
    target.ll_colum_1_container = null;
    target.ll_colum_2_container = null;
  }
}
