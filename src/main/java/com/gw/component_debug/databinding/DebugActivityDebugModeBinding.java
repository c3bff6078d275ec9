/*
 * Typed binding for the debug_activity_debug_mode layout, exposing its title view as the appTitle
 * field. Callers get an instance from one of the static inflate methods or from bind on a view
 * already inflated from that layout. Both paths go through the default data binding component, and
 * the constructor stores the title view it is handed.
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

public abstract class DebugActivityDebugModeBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  public DebugActivityDebugModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTitle appTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
  }

  @NonNull
  public static DebugActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugActivityDebugModeBinding>inflateInternal(inflater, R.layout.debug_activity_debug_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false inflates a detached view, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static DebugActivityDebugModeBinding bind(@NonNull View view) {
    return (DebugActivityDebugModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_activity_debug_mode);
  }
}
