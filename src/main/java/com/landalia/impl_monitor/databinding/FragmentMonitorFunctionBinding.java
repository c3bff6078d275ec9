/*
 * Declares the typed view handles for the fragment_monitor_function layout and the static entry
 * points that produce them. Each bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.fragment_monitor_function, and the result is cast to this type.
 * The concrete object therefore comes from the data binding runtime, not from a direct constructor
 * call. The public overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms that take an explicit component.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.custom.GwCustomScrollbar;
import com.landalia.impl_monitor.R;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.fenrano.widget_dynamic_linearlayout.DynamicLinearLayout;

public abstract class FragmentMonitorFunctionBinding extends ViewDataBinding {
  @NonNull
  public final GwCustomScrollbar cScrollBar;

  @NonNull
  public final ConstraintLayout clSeeMonitor;

  @NonNull
  public final DynamicLinearLayout dlFunction;

  @NonNull
  public final GwHorizontalScrollview ehsScroll;

  @NonNull
  public final LottieAnimationView lottieSeeMonitor;

  @NonNull
  public final View viewGuide;

  /**
   * Fields are final and set once here from views the subclass found by id. A field is non-null
   * only if the layout contains a view with that id.
   */
  public FragmentMonitorFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCustomScrollbar cScrollBar, ConstraintLayout clSeeMonitor, DynamicLinearLayout dlFunction,
      GwHorizontalScrollview ehsScroll, LottieAnimationView lottieSeeMonitor, View viewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cScrollBar = cScrollBar;
    this.clSeeMonitor = clSeeMonitor;
    this.dlFunction = dlFunction;
    this.ehsScroll = ehsScroll;
    this.lottieSeeMonitor = lottieSeeMonitor;
    this.viewGuide = viewGuide;
  }

  @NonNull
  public static FragmentMonitorFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters for the inflated
   * view. With true, the view is also added to root.
   */
  @NonNull
  public static FragmentMonitorFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_monitor_function inflation, because the layout id
   * passed here decides which binding type the runtime returns before the cast.
   */
  @Deprecated
  public static FragmentMonitorFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMonitorFunctionBinding)bind(component, view, R.layout.fragment_monitor_function);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorFunctionBinding)inflateInternal(inflater, R.layout.fragment_monitor_function, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the XML root's layout parameters have no
   * parent to resolve against and the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentMonitorFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMonitorFunctionBinding)inflateInternal(inflater, R.layout.fragment_monitor_function, null, false, component);
  }
}
