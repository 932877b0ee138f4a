/*
 * Shows Notification models as NotificationView rows, handing each bound row its index and the
 * click listener kept by the adapter, then letting BaseAdapter supply the model.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.Notification;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.NotificationView;

public class NotificationAdapter extends BaseAdapter<Notification, NotificationView, BaseViewHolder<NotificationView>> {
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener onClickViewListener) {
        this.mClickListener = onClickViewListener;
    }

    /**
     * With position 3 bound, the view is told 3 and then receives mContent.get(3) from the
     * superclass; an index past the end of the list throws there.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<NotificationView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<NotificationView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<NotificationView>(new NotificationView(parent.getContext()));
    }
}
