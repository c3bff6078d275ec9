/*
 * Declares typed references to views of the xt_plugin_page_ptz layout and the static factories
 * that inflate or bind that layout. The views are two constraint barriers, a check box, a
 * LinearLayout, a DirectionControlView and a FrameLayout. Inflate overloads without a component
 * pass DataBindingUtil's default component and then delegate to inflateInternal. Bind overloads
 * cast the binding found for that layout resource.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView;

public abstract class XtPluginPagePtzBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierControlEnd;

  @NonNull
  public final Barrier barrierControlStart;

  @NonNull
  public final AppCompatCheckBox cbxOnekeyCheck;

  @NonNull
  public final LinearLayout checkPtz;

  @NonNull
  public final DirectionControlView idDirectionControlView;

  @NonNull
  public final FrameLayout idSpeakerIvLayout;

  /**
   * Stores views the subclass has already looked up. The two Barrier fields are ConstraintLayout
   * helpers that position other views and are not drawn themselves.
   */
  public XtPluginPagePtzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierControlEnd, Barrier barrierControlStart, AppCompatCheckBox cbxOnekeyCheck,
      LinearLayout checkPtz, DirectionControlView idDirectionControlView,
      FrameLayout idSpeakerIvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierControlEnd = barrierControlEnd;
    this.barrierControlStart = barrierControlStart;
    this.cbxOnekeyCheck = cbxOnekeyCheck;
    this.checkPtz = checkPtz;
    this.idDirectionControlView = idDirectionControlView;
    this.idSpeakerIvLayout = idSpeakerIvLayout;
  }

  @NonNull
  public static XtPluginPagePtzBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPagePtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginPagePtzBinding>inflateInternal(inflater, R.layout.xt_plugin_page_ptz, null, false, component);
  }

  @NonNull
  public static XtPluginPagePtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to root; with false, root only provides layout
    // params, and null is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPagePtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginPagePtzBinding>inflateInternal(inflater, R.layout.xt_plugin_page_ptz, root, attachToRoot, component);
  }

  /**
   * The view must come from xt_plugin_page_ptz, because the result is cast to this binding type.
   */
  public static XtPluginPagePtzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPagePtzBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginPagePtzBinding)bind(component, view, R.layout.xt_plugin_page_ptz);
  }
}
