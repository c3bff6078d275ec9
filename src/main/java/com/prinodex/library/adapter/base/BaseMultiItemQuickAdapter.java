/*
 * Maps each item's type to a layout registered through addItemType, then inflates that layout when
 * the list needs a holder of that type. getDefItemViewType reads the type from an EventItem if the
 * item is one, and otherwise casts the item to MultiItemEntity. Any other item class therefore
 * fails with a ClassCastException.
 */
package com.prinodex.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import event.EventItem;

/**
 * A {@link BaseQuickAdapter} whose rows take their layout from the item's type, registered with
 * {@link #addItemType}. Items are {@link MultiItemEntity} or {@link EventItem} entries.
 */
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        if (item instanceof EventItem) {
            return ((EventItem) item).getItemType();
        }
        return ((MultiItemEntity) item).getItemType();
    }

    @NonNull
    @Override
    protected K onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A result of 0 doubles as "not registered", so every type the data can produce must be
        // registered before holders are created; unknown types throw.
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
