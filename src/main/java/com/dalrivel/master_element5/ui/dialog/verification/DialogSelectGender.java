/*
 * Shows a titled list of labels in a dialog and passes a tap on a row straight to the caller's
 * listener. The constructor hands the title, the list and the listener to BaseAlertDialog as one
 * argument array, and initArgs reads them back by position. initBindView finds the two views, and
 * initViews fills them. initViews reads the fields that initArgs sets, so it relies on initArgs
 * having run first.
 */
package com.dalrivel.master_element5.ui.dialog.verification;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

import java.util.ArrayList;

/**
 * Gender picker: a list of the labels given; each row is a TextView, whose text the screens read.
 */
public class DialogSelectGender extends BaseAlertDialog {

    private TextView mTitleText;
    private ListView mGendersListView;

    private String mTitle;
    private ArrayList<String> mGenders;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public DialogSelectGender(Activity activity, String title, ArrayList<String> genders,
                              AdapterView.OnItemClickListener onItemClickListener) {
        // The order here must match the indices read in initArgs: 0 is the title, 1 is the list
        // and 2 is the listener.
        super(activity, title, genders, onItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        // The cast is unchecked, so the element type of the list is not verified at this point.
        mGenders = (ArrayList<String>) args[1];
        mOnItemClickListener = (AdapterView.OnItemClickListener) args[2];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_select_gender;
    }

    @Override
    protected void initBindView(View view) {
        mTitleText = (TextView) view.findViewById(R.id.tv_dialog_select_gender_title);
        mGendersListView = (ListView) view.findViewById(R.id.lv_dialog_select_gender);
    }

    @Override
    protected void initViews(View view) {
        mTitleText.setText(mTitle);
        // The platform's simple_list_item_1 row is a single TextView, and the adapter puts each
        // label into it, so a listener can read the label back from the tapped view.
        mGendersListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mGenders));
        // The listener gets the tap unchanged, and its position indexes into mGenders.
        mGendersListView.setOnItemClickListener(mOnItemClickListener);
    }
}
