/*
 * A choice panel whose four action views all share one click listener passed in by the caller,
 * while the close icon cancels the dialog. initBindView looks the views up by id before initViews
 * wires them. getCode reads the typed act code at the moment the listener asks for it.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

/**
 * Offered when the user has no requests yet: a repair request, a setup request, the status check
 * and an act code to add (read with getCode()). Every choice reports its view to the listener,
 * which closes the dialog; the cross only closes it.
 */
public class RequestRepairDialog extends BaseAlertDialog {

    View dialog_button_make_new_photo;
    View dialog__button_select_gallery_photo;
    View dialog__button_check_status;
    View iv_send_code_check_status;
    View iv_close_dialog;
    EditText tv_check_status;

    /**
     * Receives the clicked view, so it must switch on the ids of the four action views. These taps
     * do not close the dialog by themselves.
     */
    private View.OnClickListener mClickListener;

    public RequestRepairDialog(Activity context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    @Override
    protected void initArgs(Object[] args) {
        mClickListener = (View.OnClickListener) args[0];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_request_repair;
    }

    @Override
    protected void initBindView(View view) {
        dialog_button_make_new_photo = view.findViewById(R.id.dialog_button_make_new_photo);
        dialog__button_select_gallery_photo = view.findViewById(R.id.dialog__button_select_gallery_photo);
        dialog__button_check_status = view.findViewById(R.id.dialog__button_check_status);
        iv_send_code_check_status = view.findViewById(R.id.iv_send_code_check_status);
        iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        // The only input here. It has no listener and is read only through getCode.
        tv_check_status = (EditText) view.findViewById(R.id.tv_check_status);
    }

    @Override
    protected void initViews(View view) {
        dialog_button_make_new_photo.setOnClickListener(mClickListener);
        dialog__button_select_gallery_photo.setOnClickListener(mClickListener);
        dialog__button_check_status.setOnClickListener(mClickListener);
        iv_send_code_check_status.setOnClickListener(mClickListener);
        // Uses cancel rather than dismiss, so a caller's OnCancelListener runs when the cross is
        // tapped.
        iv_close_dialog.setOnClickListener(v -> cancel());
    }

    /**
     * Strips leading and trailing spaces, so a field holding only spaces gives an empty string. It
     * works only after the constructor, since tv_check_status is set in initBindView.
     */
    public String getCode() {
        return tv_check_status.getText().toString().trim();
    }
}
