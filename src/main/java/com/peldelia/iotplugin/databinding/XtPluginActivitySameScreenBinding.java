/*
 * Declares the typed view fields of the same-screen layout and the static entry points that create
 * a binding for it. Every inflate overload ends in inflateInternal with the
 * xt_plugin_activity_same_screen layout id. Each bind overload looks up the binding for a view
 * that has already been inflated. The overloads without a component pass DataBindingUtil's default
 * component, and the concrete subclass supplies the views through the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} that has `id` in the view hierarchy. For each of
 * the views, it stores the view as a field. The views are accessed by the `id`.
 *
 * The binding instance is created by {@link #inflate} or by {@link #bind(View view)}.
 */
public abstract class XtPluginActivitySameScreenBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idArrowLeftIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idIvBack;

  @NonNull
  public final android.widget.LinearLayout idListLayout;

  /**
   * Holds the list under the top bar. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idListRv;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idTitleTv;

  @NonNull
  public final android.widget.LinearLayout idTopLayout;

  /**
   * This constructor is to be used by data binding only.
   */
  public XtPluginActivitySameScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView idArrowLeftIv,
      androidx.appcompat.widget.AppCompatImageView idIvBack,
      android.widget.LinearLayout idListLayout,
      androidx.recyclerview.widget.RecyclerView idListRv, android.widget.FrameLayout idRootLayout,
      androidx.appcompat.widget.AppCompatTextView idTitleTv,
      android.widget.LinearLayout idTopLayout) {
    // The base class sizes its tracking of observable fields from the local field count, and the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.idArrowLeftIv = idArrowLeftIv;
    this.idIvBack = idIvBack;
    this.idListLayout = idListLayout;
    this.idListRv = idListRv;
    this.idRootLayout = idRootLayout;
    this.idTitleTv = idTitleTv;
    this.idTopLayout = idTopLayout;
  }

  @NonNull
  public static XtPluginActivitySameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout parameters, and the returned
    // root is not added to it.
    return ViewDataBinding.<XtPluginActivitySameScreenBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_same_screen, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivitySameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_ attributes of the root until the root is
    // added to a container.
    return ViewDataBinding.<XtPluginActivitySameScreenBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_same_screen, null, false, component);
  }

  public static XtPluginActivitySameScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivitySameScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the implementation that matches this layout, and the
    // cast depends on the view having been inflated from it.
    return (XtPluginActivitySameScreenBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_same_screen);
  }
}
