/*
 * Exposes the three child views of the monitor_select_view layout as typed final fields and offers
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Every inflate and bind overload reaches the data binding library with
 * R_2.layout.monitor_select_view, and the library builds MonitorSelectViewBindingImpl, which fills
 * these fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.widget.AnimalPathView;
import com.fenrano.widget_gw_business.R_2;

public abstract class MonitorSelectViewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivPtzSelect;

  @NonNull
  public final AnimalPathView vAnimalPath;

  @NonNull
  public final View viewSelectBg;

  /**
   * The fields are assigned once here, so the subclass must resolve all three views before calling
   * this constructor. The local field count tells the base class how many observables it tracks.
   */
  public MonitorSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPtzSelect, AnimalPathView vAnimalPath, View viewSelectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPtzSelect = ivPtzSelect;
    this.vAnimalPath = vAnimalPath;
    this.viewSelectBg = viewSelectBg;
  }

  @NonNull
  public static MonitorSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonitorSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonitorSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns the binding attached to its root. With attachToParent true
    // the root is added to parent; otherwise parent only supplies layout parameters.
    return ViewDataBinding.<MonitorSelectViewBinding>inflateInternal(inflater, R_2.layout.monitor_select_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MonitorSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MonitorSelectViewBinding>inflateInternal(inflater, R_2.layout.monitor_select_view, null, false, component);
  }

  public static MonitorSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonitorSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout. The cast holds because
    // the layout id selects this binding class.
    return (MonitorSelectViewBinding)bind(component, view, R_2.layout.monitor_select_view);
  }
}
