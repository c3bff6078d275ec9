/*
 * Declares the typed handle for the login layout, exposing two RooqooImmersiveView fields and a
 * FragmentContainerView. The fields are set once in the constructor and never change. The
 * factories without a component argument look up DataBindingUtil's default component and forward
 * it to the deprecated overloads. Those overloads call inflateInternal or the base bind with the
 * account_activity_login layout id, and cast the result to this type.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountActivityLoginBinding extends ViewDataBinding {

    /**
     * The views arrive in field-name order: layoutStatusBar, then navHostFragment, then
     * vNavigator, which is how the concrete subclass passes them.
     */
    public AccountActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.peldania.lib_widget.immersive.RooqooImmersiveView layoutStatusBar, androidx.fragment.app.FragmentContainerView navHostFragment, com.peldania.lib_widget.immersive.RooqooImmersiveView vNavigator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStatusBar = layoutStatusBar;
        this.navHostFragment = navHostFragment;
        this.vNavigator = vNavigator;
    }
    @NonNull
    public final com.peldania.lib_widget.immersive.RooqooImmersiveView layoutStatusBar;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    @NonNull
    public final com.peldania.lib_widget.immersive.RooqooImmersiveView vNavigator;
    @NonNull
    public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountActivityLoginBinding) inflateInternal(inflater, R.layout.account_activity_login, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountActivityLoginBinding) inflateInternal(inflater, R.layout.account_activity_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view tree, expected to be the root of account_activity_login, instead of
     * inflating it again.
     */
    public static AccountActivityLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // A null component is passed on unchanged; getDefaultComponent returns null when none was
        // configured.
        return (AccountActivityLoginBinding)bind(bindingComponent, view, R.layout.account_activity_login);
    }
}
