/*
 * Reuses a two-choice layout for picking the source of a profile photo. initViews writes the title
 * and both labels, hides the status-check button and input row, and wires the two choices to the
 * caller's listener.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Where the new profile photo comes from: the camera or the gallery. Both choices report their
 * view to the listener; the cross closes the dialog. The layout's status-by-code input is not
 * part of this choice and stays hidden.
 */
public class SelectPhotoDialog extends BaseAlertDialog {

    /**
     * All views here come from the ButterKnife binding in the base constructor, since initBindView
     * is not overridden.
     */
    TextView tv_title_dialog;
    TextView tv_title_first;
    TextView tv_title_second;
    ImageView iv_item_first;
    ImageView iv_item_second;
    View dialog_button_make_new_photo;
    View dialog__button_select_gallery_photo;
    View iv_close_dialog;
    View iv_send_code_check_status;
    View dialog__button_check_status;
    View ll_input_code_check_status;
    EditText tv_check_status;

    private View.OnClickListener mClickListener;

    public SelectPhotoDialog(Activity context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mClickListener = (View.OnClickListener) args[0];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_select_photo;
    }

    @Override
    protected void initViews(View view) {
        tv_title_dialog.setText(R.string.drawer_user_photo);
        tv_title_first.setText(R.string.select_photo_camera);
        tv_title_second.setText(R.string.select_photo_gallery);
        // Hiding the button and the input row leaves only the camera and gallery items visible.
        dialog__button_check_status.setVisibility(View.GONE);
        ll_input_code_check_status.setVisibility(View.GONE);
        // Both choices share the listener, which tells camera from gallery by view id. The dialog
        // stays open unless the listener closes it.
        dialog_button_make_new_photo.setOnClickListener(mClickListener);
        dialog__button_select_gallery_photo.setOnClickListener(mClickListener);
        // Uses dismiss, not cancel, so no OnCancelListener runs when the cross is tapped, unlike
        // RequestRepairDialog.
        iv_close_dialog.setOnClickListener(v -> dismiss());
    }
}
