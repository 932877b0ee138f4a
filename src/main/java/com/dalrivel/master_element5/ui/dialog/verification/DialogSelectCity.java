/*
 * Lets the user find a city by typing. The two constructors differ only in the presenter type;
 * both turn its searchCity into an Action1, so the rest of the dialog has one path. Each edit of
 * the search field sends the trimmed text to that action, and results come back later through
 * updateData, which replaces the list. Item clicks go straight to the caller's listener with the
 * list position.
 */
package com.dalrivel.master_element5.ui.dialog.verification;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.City;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;
import com.dalrivel.master_element5.ui.presenter.EditUserPresenter;
import com.dalrivel.master_element5.ui.presenter.RegistrationPresenter;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * City picker: each change of the search text asks the screen's presenter for the cities like it
 * (api/five_element/auth/get_cities_like_string); the screen hands the answer to updateData. The
 * list keeps the order of the cities given, so a clicked position indexes the screen's own list.
 */
public class DialogSelectCity extends BaseAlertDialog {

    private TextView mTitleText;
    private EditText mSearchEditText;
    private ListView mCitiesListView;

    private String mTitle;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Action1<String> mSearchCity;
    private ArrayAdapter<String> mAdapter;

    public DialogSelectCity(Activity activity, String title, AdapterView.OnItemClickListener onItemClickListener,
                            RegistrationPresenter presenter) {
        // The cast makes the method reference an Action1 so it can pass through the Object varargs
        // to initArgs.
        super(activity, title, onItemClickListener, (Action1<String>) presenter::searchCity);
    }

    public DialogSelectCity(Activity activity, String title, AdapterView.OnItemClickListener onItemClickListener,
                            EditUserPresenter presenter) {
        super(activity, title, onItemClickListener, (Action1<String>) presenter::searchCity);
    }

    /**
     * The cast of args[2] is unchecked because generics are erased. It holds because both
     * constructors pass an Action1<String> third.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initArgs(Object[] args) {
        mTitle = (String) args[0];
        mOnItemClickListener = (AdapterView.OnItemClickListener) args[1];
        mSearchCity = (Action1<String>) args[2];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_select_city;
    }

    @Override
    protected void initBindView(View view) {
        mTitleText = (TextView) view.findViewById(R.id.tv_dialog_select_city_title);
        mSearchEditText = (EditText) view.findViewById(R.id.et_dialog_select_city_search);
        mCitiesListView = (ListView) view.findViewById(R.id.lv_dialog_select_city);
    }

    @Override
    protected void initViews(View view) {
        mTitleText.setText(mTitle);
        // Starts empty; nothing is listed until the first updateData.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        mCitiesListView.setAdapter(mAdapter);
        // A pick does not close the dialog; the caller's listener has to.
        mCitiesListView.setOnItemClickListener(mOnItemClickListener);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so typing "Min " after "Min" sends "Min" again. A blank field sends
                // nothing and leaves the previous results in place.
                String text = s.toString().trim();
                if (!text.isEmpty()) {
                    // Called on every change, so typing "Mi" and then "Min" sends two searches.
                    mSearchCity.call(text);
                }
            }
        });
    }

    /**
     * Changes the adapter of a shown list, so it must run on the main thread after construction.
     */
    public void updateData(ArrayList<City> cities) {
        // Clearing first makes each answer replace the shown cities rather than add to them. An
        // empty list empties the view.
        mAdapter.clear();
        for (City city : cities) {
            // Only the name is shown. Duplicate names stay as separate rows, so positions still
            // match the caller's list.
            mAdapter.add(city.city_name);
        }
        mAdapter.notifyDataSetChanged();
    }
}
