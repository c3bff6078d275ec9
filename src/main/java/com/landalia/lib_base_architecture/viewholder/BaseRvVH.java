/*
 * Wraps a RecyclerView item in a typed holder. The constructor asks the subclass for its item view
 * and pairs it with a DefaultVH that keeps a back reference. An adapter can hand DefaultVH to
 * RecyclerView and later reach the typed wrapper through getBaseRvVH to bind data.
 */
package com.landalia.lib_base_architecture.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 文件描述： Recyclerview适配器的holder ,子类holder必须继承的基类
 */
public abstract class BaseRvVH<T> {

    @NonNull
    private Context mContext;

    @NonNull
    private DefaultVH mVH;

    public BaseRvVH(@NonNull Context context) {
        this.mContext = context;
        // Called from the constructor, so subclass field initialisers have not yet run when
        // onCreateView executes.
        View view = onCreateView(context);
        mVH = new DefaultVH(view, this);
    }

    @NonNull
    public abstract View onCreateView(Context context);

    public abstract void onBindViewHolder(T t);

    @NonNull
    public DefaultVH getViewHolder() {
        return mVH;
    }

    public static class DefaultVH extends RecyclerView.ViewHolder {

        @NonNull
        private BaseRvVH mBaseRvVH;

        public DefaultVH(@NonNull View itemView, @NonNull BaseRvVH baseRvVH) {
            super(itemView);
            this.mBaseRvVH = baseRvVH;
        }

        @NonNull
        public BaseRvVH getBaseRvVH() {
            return mBaseRvVH;
        }
    }
}
