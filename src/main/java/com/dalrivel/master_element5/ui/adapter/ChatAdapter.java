/*
 * Renders chat Message models as MessageView rows, giving each row the user photo value fixed at
 * construction and an OnClickMessage listener alongside its index and model.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickMessage;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.MessageView;

public class ChatAdapter extends BaseAdapter<Message, MessageView, BaseViewHolder<MessageView>> {
    private OnClickMessage mClickListener;
    private String mUserPhoto;

    public ChatAdapter(String userPhoto){
        this.mUserPhoto = userPhoto;
    }

    public void setClickListener(OnClickMessage onClickMessage){
        this.mClickListener = onClickMessage;
    }
    /**
     * The photo string is the same for every row and is never changed after the constructor; the
     * listener may still be null here if setClickListener was not called.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<MessageView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setmUserPhoto(mUserPhoto);
        holder.getView().setmClickMessage(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<MessageView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MessageView>(new MessageView(parent.getContext()));
    }
}
