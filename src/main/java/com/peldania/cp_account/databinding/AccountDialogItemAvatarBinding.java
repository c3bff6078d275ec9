/*
 * Declares typed handles to the two image views of the account_dialog_item_avatar layout, plus
 * factories that inflate or bind it. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated variant. That variant calls
 * ViewDataBinding's inflateInternal or bind with the layout id and casts the result.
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
 * @see com.peldania.cp_account.databinding.AccountDialogItemAvatarBinding#inflate(android.view.LayoutInflater)
 * @see com.peldania.cp_account.databinding.AccountDialogItemAvatarBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see com.peldania.cp_account.databinding.AccountDialogItemAvatarBinding#bind(android.view.View)
 */
public abstract class AccountDialogItemAvatarBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the view with id iv_avatar.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    /**
     * Holds the view with id iv_select, which has the same type as ivAvatar.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSelect;

    /**
     * Both views are AppCompatImageView, so a subclass that swaps the two arguments would still
     * compile and mix up the fields.
     */
    public AccountDialogItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivSelect
    ) {
        // The local field count sizes the observable tracking in ViewDataBinding; the concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivSelect = ivSelect;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
     * layout params.
     */
    @NonNull
    public static AccountDialogItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountDialogItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountDialogItemAvatarBinding)inflateInternal(inflater, R.layout.account_dialog_item_avatar, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, so the caller places getRoot() itself.
     */
    @NonNull
    public static AccountDialogItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountDialogItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountDialogItemAvatarBinding)inflateInternal(inflater, R.layout.account_dialog_item_avatar, null, false, bindingComponent);
    }
    /**
     * Expects the root view of an already inflated account_dialog_item_avatar layout.
     */
    public static AccountDialogItemAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountDialogItemAvatarBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes that the binding created for this layout id is of this type.
        return (AccountDialogItemAvatarBinding)bind(bindingComponent, view, R.layout.account_dialog_item_avatar);
    }
}
