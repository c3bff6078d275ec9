/*
 * Exposes the four views of the config-type layout as final fields. Static entry points either
 * inflate R_2.layout.layout_config_type or wrap a view already inflated from it. Each inflate
 * overload ends in inflateInternal, and each bind overload ends in the superclass bind, both with
 * that layout id. Overloads that take no component pass DataBindingUtil's default component. The
 * subclass fills the fields once, in its constructor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public abstract class LayoutConfigTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConfigType;

  @NonNull
  public final AppCompatImageView ivConfigTypeDevice;

  @NonNull
  public final TextView tvConfigDesc;

  @NonNull
  public final AppCompatTextView tvConfigType;

  /**
   * Receives views the subclass has already looked up. _localFieldCount tells the superclass how
   * many observables to track.
   */
  public LayoutConfigTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConfigType, AppCompatImageView ivConfigTypeDevice, TextView tvConfigDesc,
      AppCompatTextView tvConfigType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfigType = ivConfigType;
    this.ivConfigTypeDevice = ivConfigTypeDevice;
    this.tvConfigDesc = tvConfigDesc;
    this.tvConfigType = tvConfigType;
  }

  @NonNull
  public static LayoutConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with whatever default component DataBindingUtil holds at
    // call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go straight to inflation. With attachToRoot true, the new root
    // is added to the parent.
    return ViewDataBinding.<LayoutConfigTypeBinding>inflateInternal(inflater, R_2.layout.layout_config_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that belongs to no parent.
    return ViewDataBinding.<LayoutConfigTypeBinding>inflateInternal(inflater, R_2.layout.layout_config_type, null, false, component);
  }

  public static LayoutConfigTypeBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfigTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id. The cast assumes the view came from
    // layout_config_type.
    return (LayoutConfigTypeBinding)bind(component, view, R_2.layout.layout_config_type);
  }
}
