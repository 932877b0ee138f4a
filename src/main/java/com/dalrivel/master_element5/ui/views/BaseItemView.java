/*
 * Common base of list row views: gives each row a full-width layout, a position and an optional
 * click listener, and leaves inflating and filling the row to subclasses.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.interfaces.ViewModel;

/**
 * Row view of a list. The constructor calls initView(), where the subclass inflates its layout
 * into this view (inflate(getContext(), R.layout.x, this)) and binds it. The adapter sets the row
 * position and the click listener before setData; a click reports
 * mClickListener.onClickListener(view, mPosition).
 */
public abstract class BaseItemView<T> extends FrameLayout implements ViewModel<T> {

    /**
     * May stay null; the click handlers shown check it before use.
     */
    protected OnClickViewListener mClickListener;
    /**
     * Stays zero until setPosition is called, so a click before that reports position 0.
     */
    protected int mPosition;

    public BaseItemView(Context context) {
        super(context);
        // Full width in a list; the height follows the content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // initView runs during the super constructor, before subclass field initializers. A
        // subclass field assigned in initView that also has an initializer would be overwritten
        // afterwards.
        initView();
    }

    public abstract void initView();

    @Override
    public abstract void setData(T data);

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setClickListener(OnClickViewListener clickListener) {
        mClickListener = clickListener;
    }
}
