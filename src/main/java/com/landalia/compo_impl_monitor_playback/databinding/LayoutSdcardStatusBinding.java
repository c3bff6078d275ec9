/*
 * Gives typed access to the two views of the SD card status layout
 * R_2.layout.layout_sdcard_status: an image and a text view. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind. Where no
 * component is given, DataBindingUtil.getDefaultComponent() is passed.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public abstract class LayoutSdcardStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSdcardStatus;

    @NonNull
    public final TextView tvSdcardStatus;

    /**
     * Both views arrive already located in the inflated tree. They are stored once, and
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    public LayoutSdcardStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSdcardStatus, TextView tvSdcardStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSdcardStatus = ivSdcardStatus;
        this.tvSdcardStatus = tvSdcardStatus;
    }

    /**
     * root supplies layout parameters, and attachToRoot decides whether the tree is added to it.
     */
    @NonNull
    public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both three-argument overloads end here; the layout id selects the binding the library
        // returns.
        return ViewDataBinding.<LayoutSdcardStatusBinding>inflateInternal(inflater, R_2.layout.layout_sdcard_status, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller adds the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Passes null and false so no parent parameters are applied and nothing is attached.
        return ViewDataBinding.<LayoutSdcardStatusBinding>inflateInternal(inflater, R_2.layout.layout_sdcard_status, null, false, component);
    }

    public static LayoutSdcardStatusBinding bind(@NonNull View view) {
        // Binds an existing tree from this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSdcardStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of layout_sdcard_status, since the library
        // call is keyed by that layout id.
        return (LayoutSdcardStatusBinding)bind(component, view, R_2.layout.layout_sdcard_status);
    }
}
