/*
 * Exposes the fragment_monitor_title layout's title widget, its two status views and the guide
 * LinearLayout, and provides the bind and inflate factories for it. Every factory ends in
 * ViewDataBinding's bind or inflateInternal with this layout id. The default-component overloads
 * add DataBindingUtil.getDefaultComponent() before forwarding. The handles are final and set only
 * by the constructor called from the subclass.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.monitor_title.GwMonitorTitle;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public abstract class FragmentMonitorTitleBinding extends ViewDataBinding {
  @NonNull
  public final GwMonitorTitle mtTitle;

  @NonNull
  public final PrinodexImmersiveView vGuideStatus;

  @NonNull
  public final PrinodexImmersiveView vTitleStatus;

  @NonNull
  public final LinearLayout viewGuide;

  /**
   * vGuideStatus and vTitleStatus share a type, so only argument order tells them apart. The
   * subclass passes the guide status view first.
   */
  public FragmentMonitorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwMonitorTitle mtTitle, PrinodexImmersiveView vGuideStatus, PrinodexImmersiveView vTitleStatus,
      LinearLayout viewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mtTitle = mtTitle;
    this.vGuideStatus = vGuideStatus;
    this.vTitleStatus = vTitleStatus;
    this.viewGuide = viewGuide;
  }

  @NonNull
  public static FragmentMonitorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the inflated view its layout parameters. attachToRoot true also adds the
   * view to root.
   */
  @NonNull
  public static FragmentMonitorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMonitorTitleBinding)bind(component, view, R.layout.fragment_monitor_title);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorTitleBinding)inflateInternal(inflater, R.layout.fragment_monitor_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the view and the XML root's layout
   * parameters are not resolved.
   */
  @NonNull
  public static FragmentMonitorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMonitorTitleBinding)inflateInternal(inflater, R.layout.fragment_monitor_title, null, false, component);
  }
}
