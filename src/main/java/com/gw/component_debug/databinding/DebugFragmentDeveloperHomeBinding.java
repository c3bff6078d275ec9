/*
 * Abstract binding for the debug_fragment_developer_home layout, holding a title widget and three
 * child bindings for included layouts. The constructor stores the references its subclass passes
 * in. The child bindings are ViewDataBinding objects rather than views, so the subclass drives
 * their invalidation and execution. inflate and bind resolve to this layout ID with the default
 * DataBindingComponent.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DebugFragmentDeveloperHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  /**
   * Binding of the included permission-tools layout, not a View; reach its views through its own
   * fields and its root.
   */
  @NonNull
  public final DebugPermissionToolsBinding developerPermission;

  @NonNull
  public final DebugDeveloperToolsBinding developerRecord;

  @NonNull
  public final DebugWebToolsBinding developerWebview;

  public DebugFragmentDeveloperHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTitle appTitle,
      DebugPermissionToolsBinding developerPermission,
      DebugDeveloperToolsBinding developerRecord,
      DebugWebToolsBinding developerWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.developerPermission = developerPermission;
    this.developerRecord = developerRecord;
    this.developerWebview = developerWebview;
  }

  @NonNull
  public static DebugFragmentDeveloperHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugFragmentDeveloperHomeBinding>inflateInternal(inflater, R.layout.debug_fragment_developer_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugFragmentDeveloperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DebugFragmentDeveloperHomeBinding bind(@NonNull View view) {
    return (DebugFragmentDeveloperHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_fragment_developer_home);
  }
}
