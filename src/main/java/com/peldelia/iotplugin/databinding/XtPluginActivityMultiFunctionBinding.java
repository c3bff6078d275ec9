/*
 * Declares the typed handle for the xt_plugin_activity_multi_function layout: fifteen final fields
 * for its containers, image views and text views, all set in the constructor from views a subclass
 * has already located. Callers obtain an instance through bind for an existing root view or
 * through inflate for a new tree, and each path ends in ViewDataBinding.bind or inflateInternal
 * with R.layout.xt_plugin_activity_multi_function. Overloads lacking a component argument fill in
 * DataBindingUtil's default, so the deprecated overloads that take one are the only places the
 * layout id is used.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityMultiFunctionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat clCall;

  @NonNull
  public final LinearLayoutCompat clCloseOver;

  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final LinearLayout idTitleLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivCallSelect;

  @NonNull
  public final AppCompatImageView ivCloseOver;

  @NonNull
  public final AppCompatImageView ivCloseOverSelect;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final AppCompatImageView ivFunction;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvCloseOver;

  @NonNull
  public final AppCompatTextView tvFunctionDesc;

  @NonNull
  public final AppCompatTextView tvFunctionName;

  /**
   * Arguments arrive by position, and seven consecutive AppCompatImageView parameters plus four
   * AppCompatTextView ones mean a swapped argument still compiles, so callers must follow this
   * exact order.
   */
  public XtPluginActivityMultiFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat clCall, LinearLayoutCompat clCloseOver,
      ConstraintLayout idRootLayout, LinearLayout idTitleLayout, AppCompatImageView ivBack,
      AppCompatImageView ivCall, AppCompatImageView ivCallSelect, AppCompatImageView ivCloseOver,
      AppCompatImageView ivCloseOverSelect, AppCompatImageView ivConfirm,
      AppCompatImageView ivFunction, AppCompatTextView tvCall, AppCompatTextView tvCloseOver,
      AppCompatTextView tvFunctionDesc, AppCompatTextView tvFunctionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCall = clCall;
    this.clCloseOver = clCloseOver;
    this.idRootLayout = idRootLayout;
    this.idTitleLayout = idTitleLayout;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivCallSelect = ivCallSelect;
    this.ivCloseOver = ivCloseOver;
    this.ivCloseOverSelect = ivCloseOverSelect;
    this.ivConfirm = ivConfirm;
    this.ivFunction = ivFunction;
    this.tvCall = tvCall;
    this.tvCloseOver = tvCloseOver;
    this.tvFunctionDesc = tvFunctionDesc;
    this.tvFunctionName = tvFunctionName;
  }

  /**
   * Expects the root view of an already inflated xt_plugin_activity_multi_function layout.
   */
  public static XtPluginActivityMultiFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityMultiFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false only sizes the root from its layout_ attributes;
    // true also adds the tree to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityMultiFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityMultiFunctionBinding)bind(component, view, R.layout.xt_plugin_activity_multi_function);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityMultiFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityMultiFunctionBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_multi_function, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivityMultiFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied; a caller adding
    // the view to a container must give it layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityMultiFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityMultiFunctionBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_multi_function, null, false, component);
  }
}
