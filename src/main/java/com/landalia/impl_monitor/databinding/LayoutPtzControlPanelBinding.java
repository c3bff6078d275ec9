/*
 * Holds typed references to the views of the PTZ control panel layout, plus static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in the
 * library's inflateInternal or bind with R.layout.layout_ptz_control_panel, so the object returned
 * is the concrete subclass that filled these fields. Fields are assigned once in the constructor
 * and never change afterwards, so callers read them directly once a binding exists.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.direction_control.DirectionControlView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlBtn;

/**
 * Abstract because the view lookup and the rebind cycle live in the subclass; this class only
 * stores what it is handed.
 */
public abstract class LayoutPtzControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final PtzControlBtn pcbFocusDown;

  @NonNull
  public final PtzControlBtn pcbFocusUp;

  @NonNull
  public final PtzControlBtn pcbZoomDown;

  @NonNull
  public final PtzControlBtn pcbZoomUp;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvZoom;

  @NonNull
  public final View vFocusDown;

  @NonNull
  public final View vFocusUp;

  @NonNull
  public final DirectionControlView vPtzCenter;

  @NonNull
  public final View vZoomDown;

  @NonNull
  public final View vZoomUp;

  /**
   * Receives views that the subclass has already found. Parameters follow the field names in
   * alphabetical order, not their slot positions in the layout, so a subclass must pair each view
   * with its matching parameter by name.
   */
  public LayoutPtzControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LinearLayout llFocus, LinearLayout llZoom,
      PtzControlBtn pcbFocusDown, PtzControlBtn pcbFocusUp, PtzControlBtn pcbZoomDown,
      PtzControlBtn pcbZoomUp, TextView tvFocus, TextView tvZoom, View vFocusDown, View vFocusUp,
      DirectionControlView vPtzCenter, View vZoomDown, View vZoomUp) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
    this.pcbFocusDown = pcbFocusDown;
    this.pcbFocusUp = pcbFocusUp;
    this.pcbZoomDown = pcbZoomDown;
    this.pcbZoomUp = pcbZoomUp;
    this.tvFocus = tvFocus;
    this.tvZoom = tvZoom;
    this.vFocusDown = vFocusDown;
    this.vFocusUp = vFocusUp;
    this.vPtzCenter = vPtzCenter;
    this.vZoomDown = vZoomDown;
    this.vZoomUp = vZoomUp;
  }

  @NonNull
  public static LayoutPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component as above; only the parent handling differs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated panel is added to root; with false, a non-null root
    // only supplies layout parameters and the panel stays unattached.
    return ViewDataBinding.<LayoutPtzControlPanelBinding>inflateInternal(inflater, R.layout.layout_ptz_control_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the panel is returned detached and its root gets no parent-derived
    // layout parameters.
    return ViewDataBinding.<LayoutPtzControlPanelBinding>inflateInternal(inflater, R.layout.layout_ptz_control_panel, null, false, component);
  }

  public static LayoutPtzControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPtzControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding using this layout id; the cast assumes view is the root
    // of a layout_ptz_control_panel inflation.
    return (LayoutPtzControlPanelBinding)bind(component, view, R.layout.layout_ptz_control_panel);
  }
}
