/*
 * Gives typed access to the two views of the dev_share_activity layout, a title bar and a frame
 * container. Its static methods either inflate that layout or attach to a view that already shows
 * it. Every shortcut funnels into one of the deprecated overloads, passing DataBindingUtil's
 * default component. Those overloads hand the layout id to ViewDataBinding, which builds the
 * concrete binding that is cast back to this type. The two view fields are set once in the
 * constructor and never change.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppTitle appTitle;
    @NonNull
    public final FrameLayout fragmentLayout;

    /**
     * Subclasses pass in views already located in the inflated tree; _localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    public DevShareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppTitle appTitle, FrameLayout fragmentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.fragmentLayout = fragmentLayout;
    }

    public static DevShareActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevShareActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevShareActivityBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // Reuses the existing view tree instead of inflating a new one; the layout id tells the
        // library which binding to create for it.
        return (DevShareActivityBinding) bind(component, view, R.layout.dev_share_activity);
    }

    @Deprecated
    @NonNull
    public static DevShareActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevShareActivityBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity, root, attachToRoot,
                        component);
    }

    @NonNull
    public static DevShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevShareActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return (DevShareActivityBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity, null, false,
                        component);
    }
}
