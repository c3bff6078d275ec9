/*
 * Typed binding for the debug_activity_develop_options layout, which exposes no view fields, so
 * callers reach its contents only through getRoot(). The static inflate overloads inflate the
 * layout via the default data binding component, and bind attaches a binding to a view already
 * inflated from that layout.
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

public abstract class DebugActivityDevelopOptionsBinding extends ViewDataBinding {
  public DebugActivityDevelopOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DebugActivityDevelopOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugActivityDevelopOptionsBinding>inflateInternal(inflater, R.layout.debug_activity_develop_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugActivityDevelopOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent and attachToRoot false, the caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static DebugActivityDevelopOptionsBinding bind(@NonNull View view) {
    return (DebugActivityDevelopOptionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_activity_develop_options);
  }
}
