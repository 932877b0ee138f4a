/*
 * Keeps two lists in step: mShown holds, for each row on screen, its index in mList, and mAdapter
 * holds the same rows' text. filter rebuilds both from the full list on every change of the search
 * text, and the row click maps the adapter position back through mShown, so the caller never sees
 * filtered positions.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesAnketaFragment;

import java.util.ArrayList;

/**
 * A titled list to pick one value from. The back and close icons go to the click listener; a
 * picked row goes to the item listener with its position in the list given to the dialog, also
 * while the search field filters the rows. The search field and the back icon show only when
 * asked for.
 */
public class DialogListParamsRequest extends BaseAlertDialog {

    EditText et_search;
    TextView tv_title_dialog;
    ImageView iv_back_dialog;
    ImageView iv_close_dialog;
    ListView list_view;
    View rl_search_text;

    private String mTitle;
    private ArrayList<String> mList;
    private boolean mIsSearch;
    private boolean mIsBack;
    private View.OnClickListener mClickListener;
    private AdapterView.OnItemClickListener mItemClickListener;
    /** Positions in mList of the rows shown. */
    private ArrayList<Integer> mShown;
    private ArrayAdapter<String> mAdapter;

    public DialogListParamsRequest(Activity context, String title, ArrayList<String> list,
                                   View.OnClickListener clickListener,
                                   AdapterView.OnItemClickListener itemClickListener) {
        // The short form passes no DialogEnum and turns both the search field and the back icon
        // off.
        super(context, title, list, null, false, false, clickListener, itemClickListener);
    }

    public DialogListParamsRequest(Activity context, String title, ArrayList<String> list,
                                   MyDevicesAnketaFragment.DialogEnum dialogEnum, boolean isSearch, boolean isBack,
                                   View.OnClickListener clickListener,
                                   AdapterView.OnItemClickListener itemClickListener) {
        super(context, title, list, dialogEnum, isSearch, isBack, clickListener, itemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        // A null list becomes an empty one, giving a dialog without rows.
        mList = args[1] == null ? new ArrayList<>() : (ArrayList<String>) args[1];
        // Indexes follow the base constructor's argument order: title, list, DialogEnum, search,
        // back, click listener, item listener.
        mIsSearch = (boolean) args[3];
        mIsBack = (boolean) args[4];
        mClickListener = (View.OnClickListener) args[5];
        mItemClickListener = (AdapterView.OnItemClickListener) args[6];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_list_params_request;
    }

    @Override
    protected void initViews(View view) {
        tv_title_dialog.setText(mTitle);
        rl_search_text.setVisibility(mIsSearch ? View.VISIBLE : View.GONE);
        iv_back_dialog.setVisibility(mIsBack ? View.VISIBLE : View.GONE);
        // Both icons share onClickIcon, so a caller's listener tells them apart by the view it
        // gets.
        iv_back_dialog.setOnClickListener(this::onClickIcon);
        iv_close_dialog.setOnClickListener(this::onClickIcon);

        mShown = new ArrayList<>();
        // The adapter owns a separate list that filter clears and refills, so mList itself is
        // never changed.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list_view.setAdapter(mAdapter);
        list_view.setOnItemClickListener((parent, v, position, id) -> {
            if (mItemClickListener != null) {
                // Example: for [Fridge, Oven, Washer] and the text "ov", only Oven shows, at
                // position 0, and the listener gets 1, its index in mList.
                mItemClickListener.onItemClick(parent, v, mShown.get(position), id);
            }
        });
        // Fills the rows with the whole list before anything is typed.
        filter("");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and refilters the full list from scratch.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Without a click listener either icon just closes the dialog; with one, closing is left to
     * it.
     */
    private void onClickIcon(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        } else {
            dismiss();
        }
    }

    private void filter(String text) {
        // Both sides are lower-cased, so matching is a case-insensitive substring test; blank or
        // space-only text matches every row.
        String query = text.trim().toLowerCase();
        mShown.clear();
        mAdapter.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (query.isEmpty() || mList.get(i).toLowerCase().contains(query)) {
                mShown.add(i);
                mAdapter.add(mList.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
