/*
 * Keeps an ordered list of models for a RecyclerView swipe adapter and binds each one to its row
 * view through setData, while subclasses supply the row holders. Every mutator changes the list
 * first and then sends a change notification, so the count the RecyclerView reads matches the
 * list.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dalrivel.master_element5.interfaces.ViewModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T1, T2 extends View & ViewModel, T3 extends BaseViewHolder<T2>>
        extends RecyclerSwipeAdapter<T3> {

    protected List<T1> mContent = new ArrayList<>();


    @Override
    public void onBindViewHolder(T3 holder, int position) {
        holder.getView().setData(mContent.get(position));
    }

    public T1 getModel(int position) {
        return mContent.get(position);
    }

    public void addData(T1 msg) {
        mContent.add(msg);
        notifyItemInserted(mContent.size() - 1);
    }

    public void addData(T1 msg, int pos) {
        mContent.add(pos, msg);
        notifyItemInserted(pos);
    }


    public List<T1> getData() {
        return mContent;
    }

    /**
     * Holds the passed list itself, not a copy, so later changes made by the caller alter the
     * adapter's data; null leaves the data unchanged.
     */
    public void setData(List<T1> Content) {
        if (Content != null) {
            mContent = Content;
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the given items before the current ones and adopts the caller's list: with [c, d] shown
     * and [a, b] passed, the list becomes [a, b, c, d]; null is ignored.
     */
    public void setNewDataMore(List<T1> Content) {
        if (Content != null) {
            Content.addAll(mContent);
            setData(Content);
        }
    }

    public void updateData(int position, T1 msg) {
        if (msg != null) {
            mContent.remove(position);
            mContent.add(position, msg);
            notifyDataSetChanged();
        }
    }

    public void insertDataToStart(T1 msg) {
        mContent.add(0, msg);
        notifyItemInserted(0);

    }

    /**
     * The full refresh after the removal notice rebinds the remaining rows, so row positions set
     * by subclasses are recomputed.
     */
    public void removeData(int position) {
        mContent.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        mContent.clear();
        notifyDataSetChanged();
    }

    @Override
    public abstract T3 onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return mContent == null ? 0 : mContent.size();
    }

    public T1 getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }
}
