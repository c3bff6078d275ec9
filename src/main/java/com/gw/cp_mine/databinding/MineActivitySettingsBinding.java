/*
 * Gives typed access to the settings screen layout, which holds an AppTitle bar and a
 * RecyclerView, and builds that access either by inflating the layout or by attaching to a view
 * tree that already exists. Each factory without a component argument passes the default data
 * binding component to its deprecated twin. That twin calls the ViewDataBinding helpers with the
 * mine_activity_settings layout id, so every route ends at the same layout.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.cp_mine.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class MineActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final RecyclerView rvSettingList;

  /**
   * The view arguments follow the alphabetical order of the field names. Any subclass, such as the
   * Impl, must pass its views in this order.
   */
  public MineActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTitle appTitle, RecyclerView rvSettingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.rvSettingList = rvSettingList;
  }

  @NonNull
  public static MineActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params, and it may be null.
    return ViewDataBinding.<MineActivitySettingsBinding>inflateInternal(inflater, R.layout.mine_activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<MineActivitySettingsBinding>inflateInternal(inflater, R.layout.mine_activity_settings, null, false, component);
  }

  public static MineActivitySettingsBinding bind(@NonNull View view) {
    // Reuses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from the settings layout and casts it to
    // this type.
    return (MineActivitySettingsBinding)bind(component, view, R.layout.mine_activity_settings);
  }
}
