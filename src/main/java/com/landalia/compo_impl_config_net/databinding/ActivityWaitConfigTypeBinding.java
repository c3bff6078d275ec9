/*
 * Gives typed, non-null references to the six views that carry ids in activity_wait_config_type,
 * among them a CircleProgressBar and a GwCommonTitleView, together with static factories. The
 * inflate overloads end in ViewDataBinding.inflateInternal with that layout id, while bind wraps a
 * view tree that is already inflated. A subclass constructor finds the views and hands them to
 * this constructor, which stores each once.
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

public abstract class ActivityWaitConfigTypeBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar cpbCenter;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivDevLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llConnectingIv;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout; three are ImageView, so passing two of them in swapped positions would still compile.
   */
  public ActivityWaitConfigTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar cpbCenter, GwCommonTitleView ctvTitle, ImageView ivConnect,
      ImageView ivDevLogo, ImageView ivPhone, LinearLayout llConnectingIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbCenter = cpbCenter;
    this.ctvTitle = ctvTitle;
    this.ivConnect = ivConnect;
    this.ivDevLogo = ivDevLogo;
    this.ivPhone = ivPhone;
    this.llConnectingIv = llConnectingIv;
  }

  @NonNull
  public static ActivityWaitConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component has been set for the process.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated root is returned detached, and its layout
    // params are not applied by any parent.
    return ViewDataBinding.<ActivityWaitConfigTypeBinding>inflateInternal(inflater, R_2.layout.activity_wait_config_type, null, false, component);
  }

  @NonNull
  public static ActivityWaitConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the inflated root and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWaitConfigTypeBinding>inflateInternal(inflater, R_2.layout.activity_wait_config_type, root, attachToRoot, component);
  }

  public static ActivityWaitConfigTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaitConfigTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_wait_config_type tree; the binding is chosen by
    // that layout id and then cast to this type.
    return (ActivityWaitConfigTypeBinding)bind(component, view, R_2.layout.activity_wait_config_type);
  }
}
