/*
 * Exposes the icon and label of the more-menu item layout as public final fields and offers static
 * ways to create or attach the binding. Each inflate overload reaches inflateInternal with the
 * item_smart_guard_more id. Each bind overload reaches the library's bind with that id. Overloads
 * that take no component supply DataBindingUtil's default. Both fields are fixed in the
 * constructor from views the subclass has already found.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public abstract class ItemSmartGuardMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMoreMenu;

  /**
   * ivIcon and tvMoreMenu must arrive in this order; their differing types make a swap fail at the
   * cast in the subclass.
   */
  public ItemSmartGuardMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvMoreMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvMoreMenu = tvMoreMenu;
  }

  @NonNull
  public static ItemSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component, then uses the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent gives the root its layout params; it is attached only when attachToParent is true.
    return ViewDataBinding.<ItemSmartGuardMoreBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_more, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root is neither parented nor attached.
    return ViewDataBinding.<ItemSmartGuardMoreBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_more, null, false, component);
  }

  public static ItemSmartGuardMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmartGuardMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the result is cast to this type.
    return (ItemSmartGuardMoreBinding)bind(component, view, R_2.layout.item_smart_guard_more);
  }
}
