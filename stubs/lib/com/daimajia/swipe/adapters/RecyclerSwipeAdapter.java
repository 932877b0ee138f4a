// Small stand-in for the unserved library com.daimajia.swipe (AndroidSwipeLayout): only the adapter base the project extends.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no item manager, unlike the library.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Id of the swipe layout inside the row at position; rows here do not swipe. */
    public abstract int getSwipeLayoutResourceId(int position);
}
