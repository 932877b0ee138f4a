/*
 * Binds PromoCodeModel items to PromoCodeModelView rows, each holder owning one view created from
 * the parent's context, with list handling inherited from BaseAdapter.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.PromoCodeModelView;

public class MyPromoCodesAdapter extends BaseAdapter<PromoCodeModel, PromoCodeModelView, BaseViewHolder<PromoCodeModelView>> {
    private OnClickViewListener mClickListener;
    public void setClickListener(OnClickViewListener onClickViewListener){
        this.mClickListener = onClickViewListener;
    }

    /**
     * A recycled view gets its new index and the current listener on every bind, so values from
     * its previous row are overwritten before the superclass sets the new model.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<PromoCodeModelView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<PromoCodeModelView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PromoCodeModelView>(new PromoCodeModelView(parent.getContext()));
    }
}
