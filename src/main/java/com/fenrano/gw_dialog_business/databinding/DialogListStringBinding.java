/*
 * Gives typed handles to a RecyclerView, a cancel TextView and a divider view of the
 * dialog_list_string layout. Static factories build the binding either by inflating that layout or
 * by wrapping a view already inflated from it. The three-argument inflate and the one-argument
 * bind supply DataBindingUtil's default component and delegate to deprecated overloads that pass
 * the layout id to ViewDataBinding. The subclass decides which inflated view fills each field.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogListStringBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewDivider;

  /**
   * Fields are final and set only here, and they arrive already cast to their types, so callers
   * can read them straight after inflate or bind returns.
   */
  public DialogListStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice, TextView tvCancel, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvCancel = tvCancel;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static DialogListStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogListStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root, and a non-null root also
    // lends its layout params to the new views.
    return ViewDataBinding.<DialogListStringBinding>inflateInternal(inflater, R_2.layout.dialog_list_string, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogListStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so binding.getRoot() stays detached until the caller adds it to a
    // container.
    return ViewDataBinding.<DialogListStringBinding>inflateInternal(inflater, R_2.layout.dialog_list_string, null, false, component);
  }

  public static DialogListStringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogListStringBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_list_string inflation, because the library picks the
    // binding class from the layout id passed here.
    return (DialogListStringBinding)bind(component, view, R_2.layout.dialog_list_string);
  }
}
