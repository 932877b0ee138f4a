/*
 * Timeline row: setSizeList must be called before setData, because setData compares mPosition with
 * the list size to decide whether the connecting line is drawn.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.history_status.HistoryRepairModel;

import butterknife.ButterKnife;

/**
 * One step of a repair's timeline; the line down to the next step is hidden on the last one.
 */
public class HistoryItemView extends BaseItemView<HistoryRepairModel> {

    ImageView ic_show_item_service;
    TextView tv_title_item_history;
    TextView tv_time_item_history;
    TextView tv_descriptions_item_history;
    View view_vertical_line;
    RelativeLayout rl_body;

    private int mSizeList;

    public HistoryItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_history_item, this));
    }

    public void setSizeList(int sizeList) {
        mSizeList = sizeList;
    }

    @Override
    public void setData(HistoryRepairModel model) {
        tv_title_item_history.setText(model.title);
        tv_time_item_history.setText(model.time);
        tv_descriptions_item_history.setText(model.description);
        // A null or empty description hides its text view, so the row shrinks to title and time.
        tv_descriptions_item_history.setVisibility(model.description == null || model.description.isEmpty() ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the line's space, so rows stay aligned. With mSizeList 4 only position 3
        // hides it; left at 0 the target is -1, and every row keeps the line.
        view_vertical_line.setVisibility(mPosition == mSizeList - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
