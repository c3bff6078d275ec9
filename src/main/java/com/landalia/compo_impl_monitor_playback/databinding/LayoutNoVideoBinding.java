/*
 * Binds the layout_no_video resource and exposes its RelativeLayout and TextView as public final
 * fields, using the same field names as the no-SD-card binding. The static inflate overloads
 * create a new tree through ViewDataBinding.inflateInternal. The bind overloads wrap an existing
 * view. Overloads without a component argument forward DataBindingUtil's default component to the
 * longer form. The concrete subclass hands both views to the constructor after it maps them by
 * index.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public abstract class LayoutNoVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llNotStartCloudStorage;

  @NonNull
  public final TextView tvNoSdcard;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores the two
   * views in the order the subclass mapped them.
   */
  public LayoutNoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llNotStartCloudStorage, TextView tvNoSdcard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotStartCloudStorage = llNotStartCloudStorage;
    this.tvNoSdcard = tvNoSdcard;
  }

  @NonNull
  public static LayoutNoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned tree is detached, and the caller must
    // attach its root.
    return ViewDataBinding.<LayoutNoVideoBinding>inflateInternal(inflater, R_2.layout.layout_no_video, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies layout parameters, and attachToRoot controls whether the tree is
    // added to it immediately.
    return ViewDataBinding.<LayoutNoVideoBinding>inflateInternal(inflater, R_2.layout.layout_no_video, root, attachToRoot, bindingComponent);
  }

  public static LayoutNoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding is chosen by the layout_no_video id, and the cast expects that id to map to this
    // class.
    return (LayoutNoVideoBinding)bind(bindingComponent, view, R_2.layout.layout_no_video);
  }
}
