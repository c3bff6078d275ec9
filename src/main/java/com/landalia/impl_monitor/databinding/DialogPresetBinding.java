/*
 * Holds typed references to the eleven id-bearing views of the dialog_preset layout, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.dialog_preset. The data
 * binding library then picks the implementation class registered for that layout id, and that
 * class passes the found views into the constructor here. All view fields are final, so a binding
 * keeps the same view references for its whole lifetime.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_monitor.R;

public abstract class DialogPresetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clDelete;
    @NonNull
    public final ConstraintLayout clEdit;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCancelEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView tvDelete;
    @NonNull
    public final AppCompatTextView tvEdit;
    @NonNull
    public final AppCompatTextView tvEditTip;
    @NonNull
    public final AppCompatTextView tvTitle;


    /**
     * Only stores the views it is handed. _localFieldCount tells the base class how many
     * observable fields to track; the implementation passes 0 because this layout observes none.
     */
    public DialogPresetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout clDelete, ConstraintLayout clEdit, ConstraintLayout clTitle, AppCompatImageView ivBack, AppCompatImageView ivCancelEdit, RecyclerView recyclerView, AppCompatTextView tvDelete, AppCompatTextView tvEdit, AppCompatTextView tvEditTip, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clDelete = clDelete;
        this.clEdit = clEdit;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivCancelEdit = ivCancelEdit;
        this.recyclerView = recyclerView;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvEditTip = tvEditTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogPresetBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless one was registered
        // through setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPresetBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters and the view stays detached.
        return ViewDataBinding.<DialogPresetBinding>inflateInternal(inflater, R.layout.dialog_preset, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPresetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, so no parent is involved at all.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root element's layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<DialogPresetBinding>inflateInternal(inflater, R.layout.dialog_preset, null, false, component);
    }

    public static DialogPresetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPresetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a dialog_preset layout, because the library
        // resolves the binding class from that layout id.
        return (DialogPresetBinding)bind(component, view, R.layout.dialog_preset);
    }
}
