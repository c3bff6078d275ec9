/*
 * Declares typed handles to the four id'd views of the account_dialog_list_avatar layout: a button
 * row, a RecyclerView, a cancel TextView and a plain divider View. It also provides factories that
 * inflate or bind that layout. Overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated variants. Those variants pass the layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.peldania.cp_account.R;

/**
 * A data binding used to access views in the layout.
 *
 * @see com.peldania.cp_account.databinding.AccountDialogListAvatarBinding#inflate(android.view.LayoutInflater)
 * @see com.peldania.cp_account.databinding.AccountDialogListAvatarBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see com.peldania.cp_account.databinding.AccountDialogListAvatarBinding#bind(android.view.View)
 */
public abstract class AccountDialogListAvatarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutButton;
    /**
     * Only the RecyclerView is exposed here. Its adapter and layout manager are set elsewhere, if
     * at all.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAvatars;
    @NonNull
    public final android.widget.TextView tvCancel;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View viewDivider;

    /**
     * Views arrive in the alphabetical order of their field names; a subclass must pass them in
     * that order.
     */
    public AccountDialogListAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat layoutButton
        , androidx.recyclerview.widget.RecyclerView rvAvatars
        , android.widget.TextView tvCancel
        , android.view.View viewDivider
    ) {
        // The subclass passes 0 here, so ViewDataBinding tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutButton = layoutButton;
        this.rvAvatars = rvAvatars;
        this.tvCancel = tvCancel;
        this.viewDivider = viewDivider;
    }

    /**
     * With attachToRoot true, the new view is added to root; with false, root only provides layout
     * params.
     */
    @NonNull
    public static AccountDialogListAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountDialogListAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountDialogListAvatarBinding)inflateInternal(inflater, R.layout.account_dialog_list_avatar, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, leaving the caller to attach getRoot() to a container.
     */
    @NonNull
    public static AccountDialogListAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountDialogListAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountDialogListAvatarBinding)inflateInternal(inflater, R.layout.account_dialog_list_avatar, null, false, bindingComponent);
    }
    /**
     * The view passed in must be the root of an inflated account_dialog_list_avatar layout.
     */
    public static AccountDialogListAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountDialogListAvatarBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for this layout id is of this type.
        return (AccountDialogListAvatarBinding)bind(bindingComponent, view, R.layout.account_dialog_list_avatar);
    }
}
