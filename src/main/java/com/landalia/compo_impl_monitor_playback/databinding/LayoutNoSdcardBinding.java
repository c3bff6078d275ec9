/*
 * Binds the layout_no_sdcard resource and exposes its RelativeLayout and TextView as public final
 * fields, so callers reach them without looking them up by id. The static inflate overloads build
 * a new view tree through ViewDataBinding.inflateInternal. The bind overloads wrap a view that
 * already exists. Overloads without a component argument pass DataBindingUtil's default component
 * to the longer form. The concrete subclass supplies both views through the constructor.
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

public abstract class LayoutNoSdcardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llNotStartCloudStorage;

  @NonNull
  public final TextView tvNoSdcard;

  /**
   * Forwards the component, the root and the number of observed local fields to ViewDataBinding,
   * then keeps the two views; the subclass passes them from its mapped bindings array.
   */
  public LayoutNoSdcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llNotStartCloudStorage, TextView tvNoSdcard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotStartCloudStorage = llNotStartCloudStorage;
    this.tvNoSdcard = tvNoSdcard;
  }

  @NonNull
  public static LayoutNoSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached tree, so the caller must add the
    // returned root to a parent itself.
    return ViewDataBinding.<LayoutNoSdcardBinding>inflateInternal(inflater, R_2.layout.layout_no_sdcard, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutNoSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given, the layout parameters come from it, and attachToRoot decides whether the
    // new tree is added to it at once.
    return ViewDataBinding.<LayoutNoSdcardBinding>inflateInternal(inflater, R_2.layout.layout_no_sdcard, root, attachToRoot, bindingComponent);
  }

  public static LayoutNoSdcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoSdcardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The superclass bind chooses the binding by this layout id, and the cast assumes that choice
    // is this type.
    return (LayoutNoSdcardBinding)bind(bindingComponent, view, R_2.layout.layout_no_sdcard);
  }
}
