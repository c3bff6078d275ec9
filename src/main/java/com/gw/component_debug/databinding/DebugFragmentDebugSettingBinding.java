/*
 * Abstract binding for the debug_fragment_debug_setting layout that exposes no view fields. Its
 * static methods create an instance either by inflating the layout or by wrapping a view already
 * inflated from it, and every path uses the default DataBindingComponent and that layout ID.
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

public abstract class DebugFragmentDebugSettingBinding extends ViewDataBinding {
  public DebugFragmentDebugSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DebugFragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugFragmentDebugSettingBinding>inflateInternal(inflater, R.layout.debug_fragment_debug_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugFragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static DebugFragmentDebugSettingBinding bind(@NonNull View view) {
    return (DebugFragmentDebugSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_fragment_debug_setting);
  }
}
