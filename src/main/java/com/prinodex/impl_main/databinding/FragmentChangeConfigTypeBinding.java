/*
 * Holds typed references to the five named views of the fragment_change_config_type layout, namely
 * two config type views, a linear layout, a title bar and a confirm text, plus static factories to
 * build the binding. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those overloads cast
 * what the base class's bind or inflateInternal returns for this layout id.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.tdevice.change_config_type.ConfigTypeView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentChangeConfigTypeBinding extends ViewDataBinding {

  /**
   * The config type view whose id is config_type_4g.
   */
  @NonNull
  public final ConfigTypeView configType4g;

  /**
   * The config type view whose id is config_type_wifi.
   */
  @NonNull
  public final ConfigTypeView configTypeWifi;

  /**
   * The linear layout whose id is ll_5g_issue.
   */
  @NonNull
  public final LinearLayout ll5gIssue;

  @NonNull
  public final GwCommonTitleView titleConfigType;

  /**
   * The confirm text view, which the subclass fills from slot 5.
   */
  @NonNull
  public final TextView tvConfirmChange;

  /**
   * The views arrive already looked up; their order here differs from their slot order in the
   * subclass.
   */
  public FragmentChangeConfigTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConfigTypeView configType4g, ConfigTypeView configTypeWifi,
      LinearLayout ll5gIssue, GwCommonTitleView titleConfigType, TextView tvConfirmChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configType4g = configType4g;
    this.configTypeWifi = configTypeWifi;
    this.ll5gIssue = ll5gIssue;
    this.titleConfigType = titleConfigType;
    this.tvConfirmChange = tvConfirmChange;
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentChangeConfigTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the view stays unattached.
   */
  @NonNull
  public static FragmentChangeConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeConfigTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChangeConfigTypeBinding)bind(component, view, R.layout.fragment_change_config_type);
  }

  @Deprecated
  @NonNull
  public static FragmentChangeConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChangeConfigTypeBinding)inflateInternal(inflater, R.layout.fragment_change_config_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChangeConfigTypeBinding)inflateInternal(inflater, R.layout.fragment_change_config_type, null, false, component);
  }
}
