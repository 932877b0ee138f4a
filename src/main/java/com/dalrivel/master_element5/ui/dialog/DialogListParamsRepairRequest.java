/*
 * Shows a string list through a stock ArrayAdapter and passes the tapped row to the caller's item
 * listener; with no filtering, the position equals the index in the given list, and the dialog
 * does not dismiss itself.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

import java.util.ArrayList;

/**
 * A list without a title to pick one value from (the setup form's device types); a picked row
 * goes to the item listener with its position.
 */
public class DialogListParamsRepairRequest extends BaseAlertDialog {

    ListView list_view;

    private ArrayList<String> mList;
    private AdapterView.OnItemClickListener mItemClickListener;

    public DialogListParamsRepairRequest(Activity context, ArrayList<String> list,
                                         AdapterView.OnItemClickListener itemClickListener) {
        super(context, list, itemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initArgs(Object[] args) {
        // A null list becomes an empty one, so the dialog still opens, with no rows.
        mList = args[0] == null ? new ArrayList<>() : (ArrayList<String>) args[0];
        mItemClickListener = (AdapterView.OnItemClickListener) args[1];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_list_params_repair_request;
    }

    @Override
    protected void initBindView(View view) {
        // initViews reads this field without a check, so it must be found here first.
        list_view = view.findViewById(R.id.list_view);
    }

    @Override
    protected void initViews(View view) {
        list_view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mList));
        // A null listener leaves row taps without effect.
        list_view.setOnItemClickListener(mItemClickListener);
    }
}
