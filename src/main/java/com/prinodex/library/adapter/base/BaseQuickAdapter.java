/*
 * Subclasses the BRVAH adapter to keep an older calling style. mContext is refreshed whenever the
 * adapter is attached or creates a holder, payload binds are routed to an overridable
 * convertPayloads, and click listeners receive this subclass type. The listener interfaces
 * implement the library's callbacks through default methods that cast the adapter and forward the
 * call. The Function3 setters wrap Kotlin lambdas into those interfaces. Subclasses only need to
 * implement convert; payload handling does nothing unless convertPayloads is overridden.
 */
package com.prinodex.library.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * BRVAH's adapter with the older API its subclasses are written against: the {@code mContext}
 * field, {@code convertPayloads}, {@code isUseEmpty(boolean)} and item click listeners that get
 * this adapter type.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public static final String TAG = "BaseQuickAdapter";

    /**
     * This is null until the adapter is attached to a RecyclerView or creates its first holder.
     */
    protected Context mContext;

    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        @Override
        default void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                                 @NonNull View view, int position) {
            // The cast succeeds only when the listener fires for an adapter of this class.
            onItemClick((BaseQuickAdapter<?, ?>) adapter, view, position);
        }
    }

    public interface OnItemLongClickListener extends com.chad.library.adapter.base.listener.OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        @Override
        default boolean onItemLongClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                                        @NonNull View view, int position) {
            return onItemLongClick((BaseQuickAdapter<?, ?>) adapter, view, position);
        }
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickAdapter(List<T> data) {
        // Layout id 0 means there is no single layout; subclasses such as
        // BaseMultiItemQuickAdapter choose layouts per view type instead.
        super(0, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected abstract void convert(K helper, T item);

    @Override
    protected void convert(@NonNull K helper, T item, @NonNull List<?> payloads) {
        // The unchecked cast changes only the list's static type.
        convertPayloads(helper, item, (List<Object>) payloads);
    }

    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    public void isUseEmpty(boolean useEmpty) {
        setUseEmpty(useEmpty);
    }

    public void setOnItemClickListener(Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> listener) {
        // The cast selects this class's OnItemClickListener, so the lambda's adapter argument is
        // already typed as this class.
        setOnItemClickListener((OnItemClickListener) (adapter, view, position) ->
                listener.invoke(adapter, view, position));
    }

    public void setOnItemLongClickListener(Function3<BaseQuickAdapter<?, ?>, View, Integer, Boolean> listener) {
        setOnItemLongClickListener((OnItemLongClickListener) (adapter, view, position) ->
                listener.invoke(adapter, view, position));
    }
}
