/*
 * Turns StatusRepair items into ActiveStatusRepairView rows, creating one view per holder. Each
 * row is given its position and the shared click listener before the base class binds its item.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.StatusRepair;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.ActiveStatusRepairView;

public class StatusRepairAdapter extends BaseAdapter<StatusRepair, ActiveStatusRepairView,
        BaseViewHolder<ActiveStatusRepairView>> {

    /**
     * Null until setClickListener is called, so rows bound before then receive null, and a later
     * change reaches only rows bound afterwards.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public BaseViewHolder<ActiveStatusRepairView> onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
        return new BaseViewHolder<>(new ActiveStatusRepairView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ActiveStatusRepairView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }
}
