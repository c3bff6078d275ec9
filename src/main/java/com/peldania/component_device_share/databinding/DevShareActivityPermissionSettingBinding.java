/*
 * Wraps the permission setting layout so callers reach its title bar and list as typed fields. The
 * static methods either attach to a view that is already inflated (bind) or inflate the layout
 * resource (inflate). Each short overload adds the default binding component and forwards to a
 * longer one, so every path ends in the base class's bind or inflateInternal with this layout id.
 * The result is cast to this type, so that id must resolve to a subclass of it.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle layoutTitle;

  @NonNull
  public final RecyclerView rvSetting;

  /**
   * Receives views that a subclass has already looked up and stores each once; the local field
   * count goes to the base class unchanged.
   */
  public DevShareActivityPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle layoutTitle, RecyclerView rvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvSetting = rvSetting;
  }

  /**
   * The view must be the root of this layout; the default component is used.
   */
  public static DevShareActivityPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevShareActivityPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the base class builds for the view and layout id; a view from another
    // layout would not yield this type.
    return (DevShareActivityPermissionSettingBinding)bind(component, view, R.layout.dev_share_activity_permission_setting);
  }

  @Deprecated
  @NonNull
  public static DevShareActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DevShareActivityPermissionSettingBinding)inflateInternal(inflater, R.layout.dev_share_activity_permission_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static DevShareActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevShareActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DevShareActivityPermissionSettingBinding)inflateInternal(inflater, R.layout.dev_share_activity_permission_setting, null, false, component);
  }
}
