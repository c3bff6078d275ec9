/*
 * Exposes the views of the dialog_smart_guard_open_guard layout as public final fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate or bind overload without a component argument fills in DataBindingUtil's default
 * component. It then calls the overload that takes one, and that overload hands the layout id to
 * ViewDataBinding. The concrete subclass in this package fills the fields once, and the abstract
 * type keeps no state of its own beyond them.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public abstract class DialogSmartGuardOpenGuardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout agreementLl;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView privateTv;

  @NonNull
  public final TextView title;

  /**
   * Gives ViewDataBinding the component, the root and the count of observed local fields, then
   * stores each view as given. Arguments must come in this parameter order, which is alphabetical
   * by field name and not layout order.
   */
  public DialogSmartGuardOpenGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout agreementLl, TextView cancel, CheckBox cb, TextView content, TextView getTv,
      View line, View line2, TextView privateTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLl = agreementLl;
    this.cancel = cancel;
    this.cb = cb;
    this.content = content;
    this.getTv = getTv;
    this.line = line;
    this.line2 = line2;
    this.privateTv = privateTv;
    this.title = title;
  }

  @NonNull
  public static DialogSmartGuardOpenGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which inflates with a
    // null parent and attachToRoot false, so the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSmartGuardOpenGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartGuardOpenGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmartGuardOpenGuardBinding>inflateInternal(inflater, R_2.layout.dialog_smart_guard_open_guard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSmartGuardOpenGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSmartGuardOpenGuardBinding>inflateInternal(inflater, R_2.layout.dialog_smart_guard_open_guard, null, false, component);
  }

  public static DialogSmartGuardOpenGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmartGuardOpenGuardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSmartGuardOpenGuardBinding)bind(component, view, R_2.layout.dialog_smart_guard_open_guard);
  }
}
