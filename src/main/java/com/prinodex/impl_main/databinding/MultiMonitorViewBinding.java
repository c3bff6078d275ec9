/*
 * Declares the typed binding for multi_monitor_view, exposing four MultiMonitorItem views and two
 * plain Views, with static bind and inflate factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, which cast the
 * base class's bind or inflateInternal result. The root view has no public field here; the
 * implementation keeps it privately.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.monitor.multi_monitor.MultiMonitorItem;
import com.prinodex.impl_main.R;

public abstract class MultiMonitorViewBinding extends ViewDataBinding {
  @NonNull
  public final MultiMonitorItem firstItem;

  @NonNull
  public final MultiMonitorItem fourthItem;

  @NonNull
  public final MultiMonitorItem secondItem;

  @NonNull
  public final MultiMonitorItem thirdItem;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  /**
   * Callers must pass the items in this alphabetical order, not in first, second, third, fourth
   * order.
   */
  public MultiMonitorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiMonitorItem firstItem, MultiMonitorItem fourthItem, MultiMonitorItem secondItem,
      MultiMonitorItem thirdItem, View viewLineOne, View viewLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  public static MultiMonitorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiMonitorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing inflated view instead of inflating a new one.
    return (MultiMonitorViewBinding)bind(component, view, R.layout.multi_monitor_view);
  }

  @NonNull
  public static MultiMonitorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and the view is added to it only when attachToRoot is true.
    return (MultiMonitorViewBinding)inflateInternal(inflater, R.layout.multi_monitor_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultiMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MultiMonitorViewBinding)inflateInternal(inflater, R.layout.multi_monitor_view, null, false, component);
  }
}
