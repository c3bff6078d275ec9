/*
 * Exposes nine views of the device-connect layout: image views, text views, layout containers and
 * two LottieAnimationView instances. Static methods create the binding by inflating
 * R_2.layout.layout_device_connect or by binding a view already inflated from it. Overloads
 * without a component forward with DataBindingUtil's default component. Every inflate path reaches
 * inflateInternal, and every bind path reaches the superclass bind with the same layout id. The
 * fields are final, so whatever views the subclass passes stay for the binding's life.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_config_net.R_2;

public abstract class LayoutDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDudu;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llDeviceDudu;

  /**
   * Declared as a ConstraintLayout although the name begins with ll, so callers must treat it as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llLight;

  @NonNull
  public final LinearLayout llLightNotFlick;

  /**
   * The two Lottie fields hold animation views from the Lottie library. Playing them is left to
   * whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView lottieDudu;

  @NonNull
  public final LottieAnimationView lottieLight;

  @NonNull
  public final TextView tvDeviceDudu;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass must pass the nine views in this exact parameter order, which sorts by field name
   * rather than by position in the layout.
   */
  public LayoutDeviceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDudu, ImageView ivVideo, LinearLayout llDeviceDudu, ConstraintLayout llLight,
      LinearLayout llLightNotFlick, LottieAnimationView lottieDudu,
      LottieAnimationView lottieLight, TextView tvDeviceDudu, TextView tvTitle) {
    // The superclass receives the root and the count of observables. The nine assignments after it
    // only keep references.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDudu = ivDudu;
    this.ivVideo = ivVideo;
    this.llDeviceDudu = llDeviceDudu;
    this.llLight = llLight;
    this.llLightNotFlick = llLightNotFlick;
    this.lottieDudu = lottieDudu;
    this.lottieLight = lottieLight;
    this.tvDeviceDudu = tvDeviceDudu;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and calls the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params. With attachToRoot true, the root is also added to that
    // parent.
    return ViewDataBinding.<LayoutDeviceConnectBinding>inflateInternal(inflater, R_2.layout.layout_device_connect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false flag: the caller gets a detached root and must add it to a container.
    return ViewDataBinding.<LayoutDeviceConnectBinding>inflateInternal(inflater, R_2.layout.layout_device_connect, null, false, component);
  }

  public static LayoutDeviceConnectBinding bind(@NonNull View view) {
    // Wraps an existing view using the current default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_device_connect.
    return (LayoutDeviceConnectBinding)bind(component, view, R_2.layout.layout_device_connect);
  }
}
