/*
 * Exposes typed references to the back image, title row and MultiMonitorView of the
 * activity_multi_view layout. The constructor stores what a subclass passes in. The static bind
 * and inflate overloads without a component supply the default one and delegate to the deprecated
 * forms, which name this layout's id.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.monitor.multi_monitor.MultiMonitorView;
import com.prinodex.impl_main.R;

public abstract class ActivityMultiViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;   //id:back_iv,type:android.widget.ImageView,belongClass:layout.activity_multi_view
  @NonNull
  public final LinearLayout titleLl;  //id:title_ll,type:android.widget.LinearLayout,belongClass:layout.activity_multi_view
  @NonNull
  public final MultiMonitorView viewMultiMonitor;  //id:view_multi_monitor,type:com.landalia.monitor.multi_monitor.MultiMonitorView,belongClass:layout.activity_multi_view

  /**
   * Stores the three views as passed, so their order here must match the order the subclass passes
   * them.
   */
  public ActivityMultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LinearLayout titleLl, MultiMonitorView viewMultiMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.titleLl = titleLl;
    this.viewMultiMonitor = viewMultiMonitor;
  }

  public static ActivityMultiViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the base class returns for activity_multi_view is an
    // ActivityMultiViewBinding.
    return (ActivityMultiViewBinding)bind(component, view, R.layout.activity_multi_view);
  }

  @Deprecated
  @NonNull
  public static ActivityMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_multi_view. attachToRoot decides whether the view joins root, and root
    // supplies layout params when non-null.
    return ViewDataBinding.<ActivityMultiViewBinding>inflateInternal(inflater, R.layout.activity_multi_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root view is detached until the caller adds it.
    return ViewDataBinding.<ActivityMultiViewBinding>inflateInternal(inflater, R.layout.activity_multi_view, null, false, component);
  }
}
