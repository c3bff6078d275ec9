/*
 * Typed access to the two views of the config_activity_chose_product_list layout: an AppTitle and
 * a RecyclerView. Instances come from bind on an existing root or from one of the inflate
 * overloads. The non-deprecated forms fill in DataBindingUtil's default component and forward to
 * the deprecated ones, which call ViewDataBinding with the layout id.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class ConfigActivityChoseProductListBinding extends ViewDataBinding {
    /**
     * Both view fields are final and are assigned only in the constructor.
     */
    @NonNull
    public final AppTitle appTitle;
    @NonNull
    public final RecyclerView rvDeviceShared;

    /**
     * A subclass must pass the title first and the list second; the int and obj go unchanged to
     * ViewDataBinding.
     */
    public ConfigActivityChoseProductListBinding(Object obj, View view, int i, AppTitle appTitle, RecyclerView recyclerView) {
        super(obj, view, i);
        this.appTitle = appTitle;
        this.rvDeviceShared = recyclerView;
    }

    public static ConfigActivityChoseProductListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigActivityChoseProductListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigActivityChoseProductListBinding bind(@NonNull View view, @Nullable Object obj) {
        // Looks up the binding for the given root; the cast assumes the view was inflated from
        // config_activity_chose_product_list.
        return (ConfigActivityChoseProductListBinding) ViewDataBinding.bind(obj, view, R.layout.config_activity_chose_product_list);
    }

    @NonNull
    @Deprecated
    public static ConfigActivityChoseProductListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true, the inflated root is attached to viewGroup; otherwise viewGroup, if it
        // is non-null, only shapes the layout parameters.
        return (ConfigActivityChoseProductListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_activity_chose_product_list, viewGroup, z, obj);
    }

    @NonNull
    public static ConfigActivityChoseProductListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and delegates to the parentless overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigActivityChoseProductListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached with no parent, so the caller must attach the root, for example as an
        // activity's content view.
        return (ConfigActivityChoseProductListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_activity_chose_product_list, null, false, obj);
    }
}
