/*
 * Gives typed access to the single title TextView of the dialog_item_wifi_header layout. It also
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each inflate overload ends in inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, all with the same layout id, so a change of layout resource touches every
 * one of them.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogItemWifiHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * The title view is stored once here and never reassigned, so it can be read as soon as inflate
   * or bind returns.
   */
  public DialogItemWifiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static DialogItemWifiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogItemWifiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogItemWifiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root, and a non-null root also supplies
    // its layout params.
    return ViewDataBinding.<DialogItemWifiHeaderBinding>inflateInternal(inflater, R_2.layout.dialog_item_wifi_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogItemWifiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view that the caller must add to a
    // container itself.
    return ViewDataBinding.<DialogItemWifiHeaderBinding>inflateInternal(inflater, R_2.layout.dialog_item_wifi_header, null, false, component);
  }

  public static DialogItemWifiHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogItemWifiHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the cast expects a
    // view inflated from that layout.
    return (DialogItemWifiHeaderBinding)bind(component, view, R_2.layout.dialog_item_wifi_header);
  }
}
