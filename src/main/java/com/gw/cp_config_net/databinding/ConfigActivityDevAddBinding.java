/*
 * Holds typed references to the views of the device-add layout and offers static factories that
 * either inflate that layout or attach to a view tree that is already inflated. Each factory
 * without a component argument forwards to the overload that takes one, passing DataBindingUtil's
 * default component. That overload then goes through ViewDataBinding to build the concrete binding
 * for R.layout.config_activity_dev_add. The constructor only stores the views it is handed, so the
 * concrete subclass must resolve every reference before calling it.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityDevAddBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStartUse;
    @NonNull
    public final MaterialCheckBox cbSaveQrcode;
    /**
     * This is the binding of an included layout rather than a plain view, so its own views are
     * reached through it. The concrete class registers it as a contained binding so that rebinds
     * reach it.
     */
    @NonNull
    public final ConfigLayoutSaveQrcodeBinding iCardBitmap;
    @NonNull
    public final AppCompatImageView imgDevIcon;
    @NonNull
    public final RecyclerView layoutDeviceName;
    @NonNull
    public final WidgetCommonTitleView layoutTitle;
    @NonNull
    public final LinearLayout llDevName;
    @NonNull
    public final AppCompatTextView tvDevName;
    @NonNull
    public final AppCompatTextView tvQuickName;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its change registrations; the
     * concrete subclass passes 1, which covers iCardBitmap.
     */
    public ConfigActivityDevAddBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnStartUse,
            MaterialCheckBox cbSaveQrcode, ConfigLayoutSaveQrcodeBinding iCardBitmap,
            AppCompatImageView imgDevIcon, RecyclerView layoutDeviceName, WidgetCommonTitleView layoutTitle,
            LinearLayout llDevName, AppCompatTextView tvDevName, AppCompatTextView tvQuickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartUse = btnStartUse;
        this.cbSaveQrcode = cbSaveQrcode;
        this.iCardBitmap = iCardBitmap;
        this.imgDevIcon = imgDevIcon;
        this.layoutDeviceName = layoutDeviceName;
        this.layoutTitle = layoutTitle;
        this.llDevName = llDevName;
        this.tvDevName = tvDevName;
        this.tvQuickName = tvQuickName;
    }

    @NonNull
    public static ConfigActivityDevAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters, and
        // the caller must add the returned root view itself.
        return ViewDataBinding.<ConfigActivityDevAddBinding>inflateInternal(inflater, R.layout.config_activity_dev_add, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigActivityDevAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<ConfigActivityDevAddBinding>inflateInternal(inflater, R.layout.config_activity_dev_add, null, false, component);
    }

    public static ConfigActivityDevAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigActivityDevAddBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id fixed here decides which binding is built, so the cast holds only when
        // view is the root of a config_activity_dev_add tree.
        return (ConfigActivityDevAddBinding)bind(component, view, R.layout.config_activity_dev_add);
    }
}
