/*
 * Exposes the five views of the bottom status layout as public final fields: two animation views,
 * a status icon and two text views. It also gives static ways to inflate the layout or attach to
 * an existing root. Every inflate overload ends in inflateInternal with the layout_bottom_status
 * id. Every bind overload ends in the library's bind with that same id. Calls without a component
 * use DataBindingUtil's default one.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_cloud.R_2;

public abstract class LayoutBottomStatusBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView eventLoading;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LottieAnimationView searchLoading;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvStatus;

  /**
   * Views come already found, in this order; eventLoading and searchLoading share a type, so a
   * subclass passing them swapped would compile and bind the wrong animation.
   */
  public LayoutBottomStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView eventLoading, ImageView ivStatus, LottieAnimationView searchLoading,
      TextView tvEnter, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLoading = eventLoading;
    this.ivStatus = ivStatus;
    this.searchLoading = searchLoading;
    this.tvEnter = tvEnter;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static LayoutBottomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBottomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component, then uses the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent sets the root's layout params, and the root is added to parent only when
    // attachToParent is true.
    return ViewDataBinding.<LayoutBottomStatusBinding>inflateInternal(inflater, R_2.layout.layout_bottom_status, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root is created with no parent and nothing is attached.
    return ViewDataBinding.<LayoutBottomStatusBinding>inflateInternal(inflater, R_2.layout.layout_bottom_status, null, false, component);
  }

  public static LayoutBottomStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (LayoutBottomStatusBinding)bind(component, view, R_2.layout.layout_bottom_status);
  }
}
