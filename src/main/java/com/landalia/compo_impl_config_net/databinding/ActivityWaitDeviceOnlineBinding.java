/*
 * Gives typed, non-null references to the twelve views that carry ids in
 * activity_wait_device_online, with static factories to create a binding or attach one to an
 * existing tree. Five fields are CircleProgressBar, three are LinearLayout, three are ImageView,
 * and one is a GwCommonTitleView. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with that layout id, and bind wraps a view tree that is already inflated. A subclass constructor
 * supplies each view to this constructor, which stores it once in a final field.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;
import com.landalia.compo_impl_confignet.view.CircleProgressBar;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityWaitDeviceOnlineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout communicationLl;

  @NonNull
  public final CircleProgressBar cpbCenter;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivDevLogo;

  /**
   * ivFirst, ivSecond, ivThird and ivForth are declared as CircleProgressBar, like cpbCenter, not
   * as ImageView, despite their iv prefix.
   */
  @NonNull
  public final CircleProgressBar ivFirst;

  @NonNull
  public final CircleProgressBar ivForth;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final CircleProgressBar ivSecond;

  @NonNull
  public final CircleProgressBar ivThird;

  @NonNull
  public final LinearLayout llConnectingIv;

  @NonNull
  public final LinearLayout safetyLl;

  /**
   * Parameters run in the alphabetical order of the field names, not in layout order. Five share
   * the CircleProgressBar type and three share LinearLayout, so a caller that passes two of these
   * in swapped positions still compiles but fills the wrong fields.
   */
  public ActivityWaitDeviceOnlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout communicationLl, CircleProgressBar cpbCenter,
      GwCommonTitleView ctvTitle, ImageView ivConnect, ImageView ivDevLogo,
      CircleProgressBar ivFirst, CircleProgressBar ivForth, ImageView ivPhone,
      CircleProgressBar ivSecond, CircleProgressBar ivThird, LinearLayout llConnectingIv,
      LinearLayout safetyLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communicationLl = communicationLl;
    this.cpbCenter = cpbCenter;
    this.ctvTitle = ctvTitle;
    this.ivConnect = ivConnect;
    this.ivDevLogo = ivDevLogo;
    this.ivFirst = ivFirst;
    this.ivForth = ivForth;
    this.ivPhone = ivPhone;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.llConnectingIv = llConnectingIv;
    this.safetyLl = safetyLl;
  }

  @NonNull
  public static ActivityWaitDeviceOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so the result matches the two-argument
    // overload called with that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitDeviceOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the inflated root comes back detached, with no parent to resolve
    // its layout params.
    return ViewDataBinding.<ActivityWaitDeviceOnlineBinding>inflateInternal(inflater, R_2.layout.activity_wait_device_online, null, false, component);
  }

  @NonNull
  public static ActivityWaitDeviceOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitDeviceOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or at the two-argument overload, both passing the same
    // layout id to inflateInternal.
    return ViewDataBinding.<ActivityWaitDeviceOnlineBinding>inflateInternal(inflater, R_2.layout.activity_wait_device_online, root, attachToRoot, component);
  }

  public static ActivityWaitDeviceOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaitDeviceOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_wait_device_online tree, since ViewDataBinding.bind
    // selects the binding by that layout id before the cast.
    return (ActivityWaitDeviceOnlineBinding)bind(component, view, R_2.layout.activity_wait_device_online);
  }
}
