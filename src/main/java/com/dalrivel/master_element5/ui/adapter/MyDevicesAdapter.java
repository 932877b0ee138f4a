/*
 * Displays MyDevice models as MyDeviceRowView rows; the adapter stores one listener and hands it
 * with the row index to every view it binds before the model is set.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.MyDeviceRowView;

public class MyDevicesAdapter extends BaseAdapter<MyDevice, MyDeviceRowView,
        BaseViewHolder<MyDeviceRowView>> {

    private OnClickViewListener mClickListener;
    /**
     * Replacing the listener affects only rows bound afterwards; rows already on screen keep the
     * previous one until rebound or until a full data refresh.
     */
    public void setClickListener(OnClickViewListener onClickViewListener){
        this.mClickListener = onClickViewListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MyDeviceRowView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<MyDeviceRowView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyDeviceRowView>(new MyDeviceRowView(parent.getContext()));
    }
}
