/*
 * Turns a list of HistoryRepairModel items into HistoryItemView rows. Before the base class binds
 * each item, the row is given its position, the shared click listener and the total list length.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.history_status.HistoryRepairModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.HistoryItemView;

public class HistoryItemAdapter extends BaseAdapter<HistoryRepairModel, HistoryItemView,
        BaseViewHolder<HistoryItemView>> {

    /**
     * Shared by all rows, but a row gets it only when it is bound, so a listener set after binding
     * reaches only rows bound later.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public BaseViewHolder<HistoryItemView> onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        return new BaseViewHolder<>(new HistoryItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HistoryItemView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        // Every row gets the same total, so in a five-item list each row sees 5 alongside its own
        // position, 0 through 4.
        holder.getView().setSizeList(getData().size());
        super.onBindViewHolder(holder, position);
    }
}
