/*
 * Holds typed references to six views of the account_dialog_list_input layout: an edit field, a
 * RecyclerView, two TextViews, a button row and a divider. It also offers static entry points that
 * either inflate that layout or attach to an already inflated view. Every entry point ends in
 * ViewDataBinding.bind or inflateInternal with this layout id and casts the result to this type,
 * so the concrete instance comes from the data binding library.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.cp_account.R;

/**
 * The class is abstract, and its constructor only stores views that a subclass has already looked
 * up in the inflated hierarchy.
 */
public abstract class AccountDialogListInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etOther;

  @NonNull
  public final LinearLayoutCompat layoutButton;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount goes to ViewDataBinding and tells it how many observable fields the subclass
   * watches.
   */
  public AccountDialogListInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etOther, LinearLayoutCompat layoutButton, RecyclerView rvReasons,
      TextView tvCancel, TextView tvSure, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOther = etOther;
    this.layoutButton = layoutButton;
    this.rvReasons = rvReasons;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.viewDivider = viewDivider;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
   * registered.
   */
  public static AccountDialogListInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. When it is false, root only
   * supplies layout params, and it may be null.
   */
  @NonNull
  public static AccountDialogListInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDialogListInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountDialogListInputBinding)bind(component, view, R.layout.account_dialog_list_input);
  }

  @Deprecated
  @NonNull
  public static AccountDialogListInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountDialogListInputBinding)inflateInternal(inflater, R.layout.account_dialog_list_input, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static AccountDialogListInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountDialogListInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AccountDialogListInputBinding)inflateInternal(inflater, R.layout.account_dialog_list_input, null, false, component);
  }
}
