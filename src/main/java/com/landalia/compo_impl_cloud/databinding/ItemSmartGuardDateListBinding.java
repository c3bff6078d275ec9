/*
 * Exposes the date row layout's text view and its two marker views as public final fields, with
 * static helpers that either inflate the layout or attach to an existing root. The inflate
 * overloads narrow down to inflateInternal with the item_smart_guard_date_list id. The bind
 * overloads narrow down to the library's bind with that same id. Calls that omit a component use
 * DataBindingUtil's default one. The fields never change after the constructor.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public abstract class ItemSmartGuardDateListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View vDash;

  @NonNull
  public final View vPoint;

  /**
   * tvDate, vDash and vPoint come in this order; the subclass must pass them matching, since vDash
   * and vPoint share the type View and a swap would not fail.
   */
  public ItemSmartGuardDateListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, View vDash, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.vDash = vDash;
    this.vPoint = vPoint;
  }

  @NonNull
  public static ItemSmartGuardDateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSmartGuardDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only shapes the root's layout params.
    return ViewDataBinding.<ItemSmartGuardDateListBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_date_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so inflation happens with no parent and nothing is attached.
    return ViewDataBinding.<ItemSmartGuardDateListBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_date_list, null, false, component);
  }

  public static ItemSmartGuardDateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmartGuardDateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the returned binding is cast to this type.
    return (ItemSmartGuardDateListBinding)bind(component, view, R_2.layout.item_smart_guard_date_list);
  }
}
