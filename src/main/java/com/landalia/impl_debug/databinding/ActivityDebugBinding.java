/*
 * Abstract data-binding class for the activity_debug layout. It exposes the title bar, back button
 * and three fragment containers as final fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_debug. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The shown subclass
 * ActivityDebugBindingImpl looks up the views and passes them to the constructor.
 */
package com.landalia.impl_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landalia.impl_debug.R;

/**
 * Callers should create instances through the static factories rather than the constructor, so
 * that views and the root tag are wired together.
 */
public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FragmentContainerView fcvDebugSetting;

  @NonNull
  public final FragmentContainerView fcvDebugTools;

  @NonNull
  public final FragmentContainerView fcvServerConfig;

  @NonNull
  public final ConstraintLayout rlTitle;

  /**
   * Each view is assigned once and never changes. _localFieldCount is the number of observed local
   * fields, and the subclass passes 0.
   */
  public ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, FragmentContainerView fcvDebugSetting,
      FragmentContainerView fcvDebugTools, FragmentContainerView fcvServerConfig,
      ConstraintLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.fcvDebugSetting = fcvDebugSetting;
    this.fcvDebugTools = fcvDebugTools;
    this.fcvServerConfig = fcvServerConfig;
    this.rlTitle = rlTitle;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest entry point: no parent and no attach, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate: with a parent the root gets that
    // parent's layout params, and attachToRoot also adds it.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates without a parent, so the root view receives no layout params from any
    // container.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated activity_debug layout, because the binding
   * lookup is keyed by that layout id.
   */
  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for R.layout.activity_debug.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
