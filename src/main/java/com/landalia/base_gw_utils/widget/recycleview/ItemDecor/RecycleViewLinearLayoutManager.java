package com.landalia.base_gw_utils.widget.recycleview.ItemDecor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;

/**
 * A vertical LinearLayoutManager for lists whose data is replaced while a layout pass runs: the
 * pass that finds the adapter out of step with its items is dropped (and logged) instead of
 * crashing, and the next pass lays the new data out.
 */
public class RecycleViewLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RecycleViewLinearLayoutManager";

    public RecycleViewLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            RaltaraLogUtils.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
