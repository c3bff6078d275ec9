/*
 * Typed handle on the account_activity_bind layout: two RooqooImmersiveView fields and a
 * FragmentContainerView. Its static factories inflate that layout or wrap a view that already
 * contains it, filling in DataBindingUtil.getDefaultComponent() when the caller gives no
 * component, and all of them go through ViewDataBinding with the one layout id
 * account_activity_bind.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.immersive.RooqooImmersiveView;

public abstract class AccountActivityBindBinding extends ViewDataBinding {

    @NonNull
    public final RooqooImmersiveView layoutStatusBar;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final RooqooImmersiveView vNavigator;

    /**
     * The three views arrive already located by the subclass; the fields are final, so a binding
     * never points at other views after construction.
     */
    public AccountActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RooqooImmersiveView layoutStatusBar, FragmentContainerView navHostFragment, RooqooImmersiveView vNavigator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStatusBar = layoutStatusBar;
        this.navHostFragment = navHostFragment;
        this.vNavigator = vNavigator;
    }

    @NonNull
    public static AccountActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountActivityBindBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the inflater apply the parent's layout
        // params without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_bind, null, false, component);
    }

    @Deprecated
    @NonNull
    public static AccountActivityBindBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_bind, root, attachToRoot, component);
    }

    public static AccountActivityBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on data binding having produced this type's subclass for
        // account_activity_bind.
        return (AccountActivityBindBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_bind);
    }
}
