/*
 * Binds a list of ServiceModel items to ActiveServicePRSView rows, building one view per holder
 * and handing each row its index and the shared click listener on every bind.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.ServiceModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.ActiveServicePRSView;

public class ActiveServicePRSAdapter extends BaseAdapter<ServiceModel, ActiveServicePRSView, BaseViewHolder<ActiveServicePRSView>> {
    private OnClickViewListener mClickListener;

    /**
     * The listener is read on each bind, so a listener set after rows are shown reaches them only
     * when they are bound again; null is stored as is.
     */
    public void setClickListener(OnClickViewListener onClickViewListener) {
        this.mClickListener = onClickViewListener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder<ActiveServicePRSView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<ActiveServicePRSView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ActiveServicePRSView>(new ActiveServicePRSView(parent.getContext()));
    }
}
