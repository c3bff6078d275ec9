/*
 * Declares typed view references for the upgrade_activity_dev_update layout and the static ways to
 * get a binding for it. Every inflate and bind overload ends in the base class inflateInternal or
 * bind, called with this layout's resource id. Where no component is given, the default binding
 * component is passed, and the result is cast to this type. The seven fields are final and are set
 * once in the constructor from views that the subclass finds in the inflated layout.
 */
package com.gw.cp_upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.cp_upgrade.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class UpgradeActivityDevUpdateBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnCheckUpdate;

    @NonNull
    public final AppCompatButton btnDevsUpdate;

    @NonNull
    public final WidgetCommonTitleView layoutTitle;

    @NonNull
    public final LinearLayoutCompat llDevList;

    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final LinearLayoutCompat llUpgradeNotice;

    @NonNull
    public final RecyclerView rvDevs;

    /**
     * Views arrive in alphabetical order of the field names, so a subclass must match them by
     * name; the subclass passes 0 for _localFieldCount.
     */
    public UpgradeActivityDevUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCheckUpdate, AppCompatButton btnDevsUpdate, WidgetCommonTitleView layoutTitle, LinearLayoutCompat llDevList, LinearLayoutCompat llEmpty, LinearLayoutCompat llUpgradeNotice, RecyclerView rvDevs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckUpdate = btnCheckUpdate;
        this.btnDevsUpdate = btnDevsUpdate;
        this.layoutTitle = layoutTitle;
        this.llDevList = llDevList;
        this.llEmpty = llEmpty;
        this.llUpgradeNotice = llUpgradeNotice;
        this.rvDevs = rvDevs;
    }

    @NonNull
    public static UpgradeActivityDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent, which may be null when no default was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpgradeActivityDevUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view; the root must carry the tag
     * "layout/upgrade_activity_dev_update_0", or DataBinderMapperImpl.getDataBinder throws.
     */
    public static UpgradeActivityDevUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UpgradeActivityDevUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        return (UpgradeActivityDevUpdateBinding)bind(component, view, R.layout.upgrade_activity_dev_update);
    }

    @Deprecated
    @NonNull
    public static UpgradeActivityDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because the mapper builds an UpgradeActivityDevUpdateBindingImpl for this
        // layout id.
        return (UpgradeActivityDevUpdateBinding)inflateInternal(inflater, R.layout.upgrade_activity_dev_update, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UpgradeActivityDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the inflated view is not added to any container, so
        // the caller must attach getRoot itself.
        return (UpgradeActivityDevUpdateBinding)inflateInternal(inflater, R.layout.upgrade_activity_dev_update, null, false, component);
    }
}
