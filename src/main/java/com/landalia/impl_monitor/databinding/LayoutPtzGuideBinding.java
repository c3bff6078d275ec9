/*
 * Exposes the four named views of the PTZ guide layout as final fields and offers static factories
 * that inflate layout_ptz_guide or wrap an existing root of it. The overloads without a component
 * pass the default component to the overloads that take one, and those call the library's
 * inflateInternal or bind with this layout's id. The returned object is the concrete subclass,
 * which has already filled every field.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.widget_cloud_player.MonitorSelectView;

public abstract class LayoutPtzGuideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGuideView;

  @NonNull
  public final MonitorSelectView ptzSelect;

  @NonNull
  public final AppCompatTextView tvPtzGuide;

  @NonNull
  public final View viewGuide;

  /**
   * Takes the views found by the subclass, in alphabetical field order. clGuideView is an inner
   * ConstraintLayout, not the layout root.
   */
  public LayoutPtzGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGuideView, MonitorSelectView ptzSelect, AppCompatTextView tvPtzGuide,
      View viewGuide) {
    // _localFieldCount is the number of observable fields to track; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGuideView = clGuideView;
    this.ptzSelect = ptzSelect;
    this.tvPtzGuide = tvPtzGuide;
    this.viewGuide = viewGuide;
  }

  @NonNull
  public static LayoutPtzGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPtzGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPtzGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the guide is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<LayoutPtzGuideBinding>inflateInternal(inflater, R.layout.layout_ptz_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPtzGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the guide comes back unattached.
    return ViewDataBinding.<LayoutPtzGuideBinding>inflateInternal(inflater, R.layout.layout_ptz_guide, null, false, component);
  }

  public static LayoutPtzGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPtzGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for view by this layout id; the cast holds only when view
    // came from layout_ptz_guide.
    return (LayoutPtzGuideBinding)bind(component, view, R.layout.layout_ptz_guide);
  }
}
