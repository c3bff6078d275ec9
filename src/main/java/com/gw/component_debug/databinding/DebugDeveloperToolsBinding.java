/*
 * Typed binding for the debug_developer_tools layout, exposing seven views: two typed only as
 * View, two LinearLayouts, a CheckBox and two TextViews. Instances come from the static inflate
 * overloads, which go through the default data binding component, or from bind on a view already
 * inflated from that layout. The constructor just stores each view it is handed.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public abstract class DebugDeveloperToolsBinding extends ViewDataBinding {
  @NonNull
  public final View crashListTv;

  @NonNull
  public final LinearLayout llLogLevel;

  @NonNull
  public final LinearLayout llLogsNumber;

  @NonNull
  public final View logListTv;

  @NonNull
  public final CheckBox scShareDebug;

  @NonNull
  public final TextView tvLogLevel;

  @NonNull
  public final TextView tvLogsNumber;

  public DebugDeveloperToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View crashListTv,
      LinearLayout llLogLevel,
      LinearLayout llLogsNumber,
      View logListTv,
      CheckBox scShareDebug,
      TextView tvLogLevel,
      TextView tvLogsNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crashListTv = crashListTv;
    this.llLogLevel = llLogLevel;
    this.llLogsNumber = llLogsNumber;
    this.logListTv = logListTv;
    this.scShareDebug = scShareDebug;
    this.tvLogLevel = tvLogLevel;
    this.tvLogsNumber = tvLogsNumber;
  }

  @NonNull
  public static DebugDeveloperToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugDeveloperToolsBinding>inflateInternal(inflater, R.layout.debug_developer_tools, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugDeveloperToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static DebugDeveloperToolsBinding bind(@NonNull View view) {
    return (DebugDeveloperToolsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_developer_tools);
  }
}
