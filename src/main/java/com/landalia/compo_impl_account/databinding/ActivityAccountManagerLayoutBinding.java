/*
 * Gives typed access to the nine views of the account-manager layout, among them a checkbox, a
 * country picker, an account input and the container named llProtocol. Static bind and inflate
 * overloads either attach this type to an existing tree or inflate the layout. The overloads
 * without a component substitute DataBindingUtil's default component. The rest pass this layout's
 * id to ViewDataBinding's bind or inflateInternal and cast what comes back. The constructor
 * forwards the component, root and local field count to the base class first, then keeps each view
 * in a final field, so the view set of an instance cannot change after construction.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.compo_impl_account.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityAccountManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAccountNext;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final CountryNameLayout cnlCountryName;

  @NonNull
  public final AccountInputLayout etAccountNumber;

  @NonNull
  public final GwCommonTitleView layoutTitle;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final AppCompatTextView tvAccountNotice;

  @NonNull
  public final AppCompatTextView tvAccountTitle;

  @NonNull
  public final AppCompatTextView tvProtocol;

  /**
   * The parameters are positional: a subclass that swapped two views of the same type, such as
   * tvAccountNotice and tvAccountTitle, would compile but wire the wrong text views.
   */
  public ActivityAccountManagerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnAccountNext, AppCompatCheckBox cbAgree,
      CountryNameLayout cnlCountryName, AccountInputLayout etAccountNumber,
      GwCommonTitleView layoutTitle, LinearLayout llProtocol, AppCompatTextView tvAccountNotice,
      AppCompatTextView tvAccountTitle, AppCompatTextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountNext = btnAccountNext;
    this.cbAgree = cbAgree;
    this.cnlCountryName = cnlCountryName;
    this.etAccountNumber = etAccountNumber;
    this.layoutTitle = layoutTitle;
    this.llProtocol = llProtocol;
    this.tvAccountNotice = tvAccountNotice;
    this.tvAccountTitle = tvAccountTitle;
    this.tvProtocol = tvProtocol;
  }

  /**
   * This binds an existing tree with the default component. The view should be the root of
   * activity_account_manager_layout.
   */
  public static ActivityAccountManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only shapes the layout params. When it is true, the
    // inflated tree also becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is narrowed to this class for the account-manager layout id.
    return (ActivityAccountManagerLayoutBinding)bind(component, view, R_2.layout.activity_account_manager_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Everything goes through inflateInternal with the fixed account-manager layout id, so the
    // caller cannot choose another layout.
    return (ActivityAccountManagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach leaves the root detached and without parent
    // layout params.
    return (ActivityAccountManagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_manager_layout, null, false, component);
  }
}
