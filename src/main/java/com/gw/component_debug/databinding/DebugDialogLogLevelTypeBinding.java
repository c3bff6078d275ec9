/*
 * Typed binding for the debug_dialog_log_level_type layout, exposing a RadioGroup and six
 * RadioButtons named after the verbose, debug, info, warn, error and fatal log levels. As with the
 * other bindings here, the static inflate overloads go through the default data binding component,
 * and bind wraps a view already inflated from that layout. The constructor then stores every view
 * it receives.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public abstract class DebugDialogLogLevelTypeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbError;

  @NonNull
  public final RadioButton rbFatal;

  @NonNull
  public final RadioButton rbInfo;

  @NonNull
  public final RadioButton rbVerbose;

  @NonNull
  public final RadioButton rbWarn;

  @NonNull
  public final RadioGroup rgLogLevel;

  public DebugDialogLogLevelTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbDebug,
      RadioButton rbError,
      RadioButton rbFatal,
      RadioButton rbInfo,
      RadioButton rbVerbose,
      RadioButton rbWarn,
      RadioGroup rgLogLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbDebug = rbDebug;
    this.rbError = rbError;
    this.rbFatal = rbFatal;
    this.rbInfo = rbInfo;
    this.rbVerbose = rbVerbose;
    this.rbWarn = rbWarn;
    this.rgLogLevel = rgLogLevel;
  }

  @NonNull
  public static DebugDialogLogLevelTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugDialogLogLevelTypeBinding>inflateInternal(inflater, R.layout.debug_dialog_log_level_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugDialogLogLevelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // attach or show getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DebugDialogLogLevelTypeBinding bind(@NonNull View view) {
    return (DebugDialogLogLevelTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_dialog_log_level_type);
  }
}
