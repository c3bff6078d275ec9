package com.landalia.base_gw_utils.widget.recycleview.ItemDecor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout for a list placed inside a scroll view: the list itself does not scroll
 * vertically, so the enclosing scroll view moves it.
 */
public class RecycleViewLinearLayoutManager extends LinearLayoutManager {

    public RecycleViewLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
