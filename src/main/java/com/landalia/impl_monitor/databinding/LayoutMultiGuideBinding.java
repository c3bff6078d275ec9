/*
 * Holds the guide image, guide container and guide text views of the layout_multi_guide layout,
 * and gives static ways to obtain them. The inflate and bind overloads without a component hand
 * DataBindingUtil's default component to the overloads that take one. Those overloads inflate or
 * bind by R.layout.layout_multi_guide and cast the concrete result back to this type. The
 * constructor only stores the views it is passed.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutMultiGuideBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivGuide;

  /**
   * A ConstraintLayout inside the root, not the root itself; the concrete subclass keeps the root
   * separately.
   */
  @NonNull
  public final ConstraintLayout llGuide;

  @NonNull
  public final TextView tvGuide;

  public LayoutMultiGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGuide, ConstraintLayout llGuide, TextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.llGuide = llGuide;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public static LayoutMultiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMultiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMultiGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root in its own
    // container.
    return (LayoutMultiGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_multi_guide, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMultiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (LayoutMultiGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_multi_guide, root, attachToParent, component);
  }

  public static LayoutMultiGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding class.
    return (LayoutMultiGuideBinding)bind(component, view, R.layout.layout_multi_guide);
  }
}
