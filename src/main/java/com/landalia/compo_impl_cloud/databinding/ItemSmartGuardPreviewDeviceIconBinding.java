/*
 * Exposes the single check box of the device icon item layout as a public final field, with static
 * helpers that either inflate the layout or bind an existing root. All inflate paths end in
 * inflateInternal with item_smart_guard_preview_device_icon. All bind paths end in the library's
 * bind with that same id. Overloads that take no component use DataBindingUtil's default.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public abstract class ItemSmartGuardPreviewDeviceIconBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox vbIcon;

  /**
   * vbIcon is supplied already found, so the field is never null after construction.
   */
  public ItemSmartGuardPreviewDeviceIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox vbIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vbIcon = vbIcon;
  }

  @NonNull
  public static ItemSmartGuardPreviewDeviceIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSmartGuardPreviewDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardPreviewDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent only affects layout params unless attachToParent is true.
    return ViewDataBinding.<ItemSmartGuardPreviewDeviceIconBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_preview_device_icon, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSmartGuardPreviewDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root is inflated with no parent and left unattached.
    return ViewDataBinding.<ItemSmartGuardPreviewDeviceIconBinding>inflateInternal(inflater, R_2.layout.item_smart_guard_preview_device_icon, null, false, component);
  }

  public static ItemSmartGuardPreviewDeviceIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmartGuardPreviewDeviceIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (ItemSmartGuardPreviewDeviceIconBinding)bind(component, view, R_2.layout.item_smart_guard_preview_device_icon);
  }
}
