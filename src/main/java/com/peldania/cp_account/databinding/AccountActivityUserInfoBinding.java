/*
 * Declares typed handles to the twenty-one id'd views of the account_activity_user_info layout,
 * plus static factories that inflate or bind that layout. Every inflate and bind overload without
 * a component argument fetches DataBindingUtil's default component and passes it to its deprecated
 * twin. The twins hand the layout id to ViewDataBinding's inflateInternal or bind, then cast the
 * resulting binding to this type. Views reach the fields only through the constructor, which a
 * concrete subclass calls with views it has already looked up.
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
 * @see com.peldania.cp_account.databinding.AccountActivityUserInfoBinding#inflate(android.view.LayoutInflater)
 * @see com.peldania.cp_account.databinding.AccountActivityUserInfoBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see com.peldania.cp_account.databinding.AccountActivityUserInfoBinding#bind(android.view.View)
 */
public abstract class AccountActivityUserInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLogout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutArea;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAvatar;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutCancel;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutEmail;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutMobile;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutNickname;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutPwd;
    @NonNull
    public final com.peldania.lib_widget.title.AppTitle layoutTitle;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutUserId;
    @NonNull
    public final android.widget.LinearLayout llAccountInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvArea;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMobile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNickname;
    /**
     * Holds the view with id tv_psd, declared as a text view like its neighbours.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPsd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUserId;
    /**
     * Holds an AppCompatImageView, not a text view, despite its tv prefix.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView tvUserIdCopy;

    /**
     * Arguments are matched by position, in the alphabetical order of the field names. Many share
     * the type LinearLayoutCompat or AppCompatTextView, so two swapped arguments of the same type
     * would still compile and silently put the wrong view in a field.
     */
    public AccountActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnLogout
        , androidx.appcompat.widget.AppCompatImageView ivAvatar
        , androidx.appcompat.widget.LinearLayoutCompat layoutArea
        , androidx.constraintlayout.widget.ConstraintLayout layoutAvatar
        , androidx.appcompat.widget.LinearLayoutCompat layoutCancel
        , androidx.appcompat.widget.LinearLayoutCompat layoutEmail
        , androidx.appcompat.widget.LinearLayoutCompat layoutMobile
        , androidx.appcompat.widget.LinearLayoutCompat layoutNickname
        , androidx.appcompat.widget.LinearLayoutCompat layoutPwd
        , com.peldania.lib_widget.title.AppTitle layoutTitle
        , androidx.appcompat.widget.LinearLayoutCompat layoutUserId
        , android.widget.LinearLayout llAccountInfo
        , androidx.appcompat.widget.AppCompatTextView tvArea
        , androidx.appcompat.widget.AppCompatTextView tvAvatar
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView tvEmail
        , androidx.appcompat.widget.AppCompatTextView tvMobile
        , androidx.appcompat.widget.AppCompatTextView tvNickname
        , androidx.appcompat.widget.AppCompatTextView tvPsd
        , androidx.appcompat.widget.AppCompatTextView tvUserId
        , androidx.appcompat.widget.AppCompatImageView tvUserIdCopy
    ) {
        // Tells ViewDataBinding how many observable fields it must track for this binding. The
        // subclass passes 0, so none are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set once here, so a binding always points at the views of the
        // one tree it was built from.
        this.btnLogout = btnLogout;
        this.ivAvatar = ivAvatar;
        this.layoutArea = layoutArea;
        this.layoutAvatar = layoutAvatar;
        this.layoutCancel = layoutCancel;
        this.layoutEmail = layoutEmail;
        this.layoutMobile = layoutMobile;
        this.layoutNickname = layoutNickname;
        this.layoutPwd = layoutPwd;
        this.layoutTitle = layoutTitle;
        this.layoutUserId = layoutUserId;
        this.llAccountInfo = llAccountInfo;
        this.tvArea = tvArea;
        this.tvAvatar = tvAvatar;
        this.tvCancel = tvCancel;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
        this.tvNickname = tvNickname;
        this.tvPsd = tvPsd;
        this.tvUserId = tvUserId;
        this.tvUserIdCopy = tvUserIdCopy;
    }

    /**
     * DataBindingUtil.getDefaultComponent returns whatever was registered with
     * setDefaultComponent, or null if nothing was.
     */
    @NonNull
    public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Even when attachToRoot is false, root still supplies layout params for the inflated tree.
     * When attachToRoot is true, the new view is also added to root.
     */
    @Deprecated
    @NonNull
    public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountActivityUserInfoBinding)inflateInternal(inflater, R.layout.account_activity_user_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the view gets no container layout params and is not attached.
     * The caller must add getRoot() itself.
     */
    @NonNull
    public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false to inflateInternal; the caller's component, possibly null,
     * goes through unchanged.
     */
    @Deprecated
    @NonNull
    public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountActivityUserInfoBinding)inflateInternal(inflater, R.layout.account_activity_user_info, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view rather than creating a new one. The view must be the root of
     * account_activity_user_info.
     */
    public static AccountActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountActivityUserInfoBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for this layout id is of this type.
        return (AccountActivityUserInfoBinding)bind(bindingComponent, view, R.layout.account_activity_user_info);
    }
}
