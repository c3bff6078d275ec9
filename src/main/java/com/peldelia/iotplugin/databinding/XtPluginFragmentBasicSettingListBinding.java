/*
 * Holds typed references to the header, the footer and the RecyclerView of the basic setting list
 * layout, and provides static factories that inflate or bind
 * R.layout.xt_plugin_fragment_basic_setting_list. The shorter inflate overloads fill in
 * DataBindingUtil's default component, a null parent and attachToRoot false before reaching
 * inflateInternal. The bind overloads go through ViewDataBinding.bind with the same layout id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentBasicSettingListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat lltFooter;

  @NonNull
  public final LinearLayoutCompat lltHeader;

  @NonNull
  public final RecyclerView rvSetting;

  /**
   * Parameters run footer, header, list (alphabetical), so callers must not pass the views in
   * layout order.
   */
  public XtPluginFragmentBasicSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat lltFooter, LinearLayoutCompat lltHeader,
      RecyclerView rvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lltFooter = lltFooter;
    this.lltHeader = lltHeader;
    this.rvSetting = rvSetting;
  }

  /**
   * Full form; root and attachToRoot go to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentBasicSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentBasicSettingListBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_basic_setting_list, root, attachToRoot, component);
  }

  /**
   * Detached inflate with the default component, by way of the component-only overload.
   */
  @NonNull
  public static XtPluginFragmentBasicSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentBasicSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the parent to null and attachToRoot to false, so the result is unattached.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentBasicSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentBasicSettingListBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_basic_setting_list, null, false, component);
  }

  public static XtPluginFragmentBasicSettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the binding returned for this layout id must be
   * of this type.
   */
  @Deprecated
  public static XtPluginFragmentBasicSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentBasicSettingListBinding)bind(component, view, R.layout.xt_plugin_fragment_basic_setting_list);
  }
}
