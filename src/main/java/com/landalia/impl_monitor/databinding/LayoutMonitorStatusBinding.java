/*
 * Holds typed references to the monitor status layout's four TextViews and its
 * LottieAnimationView. Callers get an instance from inflate, which inflates the layout resource
 * through ViewDataBinding, or from bind, which wraps an existing view of that layout. In either
 * case the concrete subclass finds the five views by id and hands them to the constructor, which
 * stores them in final fields.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEnterButtonInto;

  @NonNull
  public final TextView tvFlowOperation;

  @NonNull
  public final TextView tvIotMonitorState;

  @NonNull
  public final TextView tvIotOfflineTime;

  @NonNull
  public final LottieAnimationView viewLoading;

  /**
   * The parameter order must match the order in which the subclass passes bindings slots 1 to 5.
   * Four parameters share the TextView type, so swapping two would still compile but would wire
   * the wrong view to a field.
   */
  public LayoutMonitorStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEnterButtonInto,
      TextView tvFlowOperation,
      TextView tvIotMonitorState,
      TextView tvIotOfflineTime,
      LottieAnimationView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEnterButtonInto = tvEnterButtonInto;
    this.tvFlowOperation = tvFlowOperation;
    this.tvIotMonitorState = tvIotMonitorState;
    this.tvIotOfflineTime = tvIotOfflineTime;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static LayoutMonitorStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutMonitorStatusBinding>inflateInternal(inflater, R.layout.layout_monitor_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorStatusBinding bind(@NonNull View view) {
    return (LayoutMonitorStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_status);
  }
}
