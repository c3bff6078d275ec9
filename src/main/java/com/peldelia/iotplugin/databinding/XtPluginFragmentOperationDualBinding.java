/*
 * Holds typed references to the views of the xt_plugin_fragment_operation_dual layout and provides
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate or bind overload that takes no component fetches DataBindingUtil's default
 * component and passes it to the overload that does take one. That overload hands the layout id to
 * ViewDataBinding, which builds the concrete binding. The constructor only stores the fourteen
 * views it is given, so whoever builds the instance must have located them first; the class keeps
 * no other state.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

/**
 * Abstract so that callers depend on this type while the concrete subclass decides how the views
 * are found in the inflated tree.
 */
public abstract class XtPluginFragmentOperationDualBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout afterSaleLayout;

  @NonNull
  public final LinearLayout afterSaleRootLayout;

  @NonNull
  public final AppCompatImageView afterSaleServiceIv;

  @NonNull
  public final AppCompatTextView afterSaleServiceTv;

  @NonNull
  public final FrameLayout albumIvLayout;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final AppCompatTextView albumTv;

  @NonNull
  public final AppCompatImageView idRecordVideoIv;

  @NonNull
  public final FrameLayout multiIvLayout;

  @NonNull
  public final LinearLayout multiLayout;

  @NonNull
  public final FrameLayout whiteIvLayout;

  @NonNull
  public final LinearLayout whiteLayout;

  @NonNull
  public final AppCompatImageView whiteLedIv;

  @NonNull
  public final AppCompatTextView whiteLedTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observed local fields it
   * tracks. Each view argument is stored unchanged in the public field of the same name. Several
   * parameters share a type, so a swapped argument in the subclass call would still compile and
   * only show up as the wrong view at run time.
   */
  public XtPluginFragmentOperationDualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout afterSaleLayout, LinearLayout afterSaleRootLayout,
      AppCompatImageView afterSaleServiceIv, AppCompatTextView afterSaleServiceTv,
      FrameLayout albumIvLayout, LinearLayout albumLayout, AppCompatTextView albumTv,
      AppCompatImageView idRecordVideoIv, FrameLayout multiIvLayout, LinearLayout multiLayout,
      FrameLayout whiteIvLayout, LinearLayout whiteLayout, AppCompatImageView whiteLedIv,
      AppCompatTextView whiteLedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterSaleLayout = afterSaleLayout;
    this.afterSaleRootLayout = afterSaleRootLayout;
    this.afterSaleServiceIv = afterSaleServiceIv;
    this.afterSaleServiceTv = afterSaleServiceTv;
    this.albumIvLayout = albumIvLayout;
    this.albumLayout = albumLayout;
    this.albumTv = albumTv;
    this.idRecordVideoIv = idRecordVideoIv;
    this.multiIvLayout = multiIvLayout;
    this.multiLayout = multiLayout;
    this.whiteIvLayout = whiteIvLayout;
    this.whiteLayout = whiteLayout;
    this.whiteLedIv = whiteLedIv;
    this.whiteLedTv = whiteLedTv;
  }

  @NonNull
  public static XtPluginFragmentOperationDualBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so this is the call most callers need.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentOperationDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a container; the caller must add it to one.
    return ViewDataBinding.<XtPluginFragmentOperationDualBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_operation_dual, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentOperationDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentOperationDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies the layout params, and with attachToRoot true the inflated
    // view is also added to it.
    return ViewDataBinding.<XtPluginFragmentOperationDualBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_operation_dual, root, attachToRoot, component);
  }

  public static XtPluginFragmentOperationDualBinding bind(@NonNull View view) {
    // Binds to an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentOperationDualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout; the layout id tells
    // ViewDataBinding which binding to create.
    return (XtPluginFragmentOperationDualBinding)bind(component, view, R.layout.xt_plugin_fragment_operation_dual);
  }
}
