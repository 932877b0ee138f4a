/*
 * Shows one repair found by a status check in a list row: a category line, a formatted line with
 * the act and the fault, and the status text. Clicks go to the adapter's listener together with
 * this row's position.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.StatusRepair;

import butterknife.ButterKnife;

/**
 * A repair found by the status check: category and product, act number and fault, status.
 */
public class ActiveStatusRepairView extends BaseItemView<StatusRepair> {

    TextView tv_category;
    TextView view_active_service_description;
    TextView tv_status;

    public ActiveStatusRepairView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_active_status_repair, this));
    }

    void onClickForegrount(View view) {
        if (mClickListener != null) {
            mClickListener.onClickListener(view, mPosition);
        }
    }

    @Override
    public void setData(StatusRepair status) {
        tv_category.setText(join(status.category, status.product));
        // The string resource receives act_number and the fault text; a null fault is replaced by
        // empty text.
        view_active_service_description.setText(getResources().getString(R.string.status_repair_act, status.act_number,
                status.description == null ? "" : status.description));
        tv_status.setText(status.status);
    }

    /**
     * Adds a space and second only when second is present. Example: "Washer" and "X100" give
     * "Washer X100"; "Washer" and "" give "Washer".
     */
    private String join(String first, String second) {
        if (second == null || second.isEmpty()) {
            return first;
        }
        return first + " " + second;
    }
}
