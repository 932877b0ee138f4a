/*
 * Scroller with a decelerating interpolator whose two startScroll overloads both ignore any
 * requested duration and animate for DURATION milliseconds.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller of the ad sliders: every page change takes the same unhurried time, whatever distance
 * the pager asks for.
 */
public class CustomScroller extends Scroller {

    /**
     * 1000 ms, used for every scroll whether the distance is one page or many.
     */
    private static final int DURATION = 1000;

    public CustomScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
