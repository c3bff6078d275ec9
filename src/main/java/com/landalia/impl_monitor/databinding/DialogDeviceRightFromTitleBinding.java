/*
 * Exposes typed references to four views of the dialog_device_right_from_title layout: a close
 * ImageView, a LottieAnimationView for loading, a WrapContentRecyclerView list and a title
 * TextView. It also has static factories that build the binding from an inflater or an existing
 * view. The plain factories add DataBindingUtil's default component and hand off to deprecated
 * overloads. Those overloads call ViewDataBinding's bind or inflateInternal with this layout id
 * and cast the result to this type.
 */
package com.landalia.impl_monitor.databinding;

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
import com.landalia.impl_monitor.R;
import com.landalia.widget_common.widget.WrapContentRecyclerView;

public abstract class DialogDeviceRightFromTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final WrapContentRecyclerView rvRightList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views already resolved by a subclass; _localFieldCount is forwarded untouched to the
   * base.
   */
  public DialogDeviceRightFromTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LottieAnimationView lavLoading,
      WrapContentRecyclerView rvRightList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.lavLoading = lavLoading;
    this.rvRightList = rvRightList;
    this.tvTitle = tvTitle;
  }

  public static DialogDeviceRightFromTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated views join root; when false, a non-null root only
   * provides layout parameters.
   */
  @NonNull
  public static DialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceRightFromTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDeviceRightFromTitleBinding)bind(component, view, R.layout.dialog_device_right_from_title);
  }

  @Deprecated
  @NonNull
  public static DialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDeviceRightFromTitleBinding)inflateInternal(inflater, R.layout.dialog_device_right_from_title, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, routed through the component-taking overload.
   */
  @NonNull
  public static DialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDeviceRightFromTitleBinding)inflateInternal(inflater, R.layout.dialog_device_right_from_title, null, false, component);
  }
}
