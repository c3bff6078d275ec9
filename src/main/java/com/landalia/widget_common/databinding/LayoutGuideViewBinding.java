/*
 * Binding class for layout_guide_view that exposes its FrameLayout and CustomGuideView as non-null
 * fields. The constructor assigns both fields once. The inflate and bind forms that take no
 * component pass DataBindingUtil's default component on to the forms that take one. Those forms do
 * the work through ViewDataBinding's inflateInternal and bind, always with this layout's id.
 */
package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.R;

public abstract class LayoutGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout viewRoot;

  @NonNull
  public final com.landalia.widget_common.custom_guide.CustomGuideView viewGuide;

  public LayoutGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout viewRoot, com.landalia.widget_common.custom_guide.CustomGuideView viewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete subclass passes these in from the views it mapped by id.
    this.viewRoot = viewRoot;
    this.viewGuide = viewGuide;
  }

  @NonNull
  public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This follows LayoutInflater rules: with attachToRoot true the layout is added to root;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGuideViewBinding>inflateInternal(inflater, R.layout.layout_guide_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<LayoutGuideViewBinding>inflateInternal(inflater, R.layout.layout_guide_view, null, false, component);
  }

  /**
   * The view must be the root of a layout_guide_view inflation for the result to be this binding
   * type.
   */
  public static LayoutGuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGuideViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGuideViewBinding)bind(component, view, R.layout.layout_guide_view);
  }
}
