/*
 * Holds the nine views of layout_dev_config_type as final typed fields and provides inflate and
 * bind factories that go through the default DataBindingComponent. The views come from
 * LayoutDevConfigTypeBindingImpl, which finds them by id and hands them to the constructor in
 * parameter order. The fields and parameters therefore have to stay aligned with its casts.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutDevConfigTypeBinding extends ViewDataBinding {
  /**
   * Typed only as View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View cdConfigType;

  @NonNull
  public final ImageView ivConfigType;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llConfigType;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvConfigTypeContent;

  @NonNull
  public final TextView tvConfigTypeTitle;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * _localFieldCount is 0 when called from LayoutDevConfigTypeBindingImpl, since no observable
   * fields are tracked.
   */
  public LayoutDevConfigTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cdConfigType,
      ImageView ivConfigType,
      ImageView ivService,
      LinearLayout llConfigType,
      LinearLayout llService,
      TextView tvConfigTypeContent,
      TextView tvConfigTypeTitle,
      TextView tvServiceName,
      TextView tvServiceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdConfigType = cdConfigType;
    this.ivConfigType = ivConfigType;
    this.ivService = ivService;
    this.llConfigType = llConfigType;
    this.llService = llService;
    this.tvConfigTypeContent = tvConfigTypeContent;
    this.tvConfigTypeTitle = tvConfigTypeTitle;
    this.tvServiceName = tvServiceName;
    this.tvServiceTime = tvServiceTime;
  }

  @NonNull
  public static LayoutDevConfigTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutDevConfigTypeBinding>inflateInternal(inflater, R.layout.layout_dev_config_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDevConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, there are no parent layout
    // parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of layout_dev_config_type for the returned binding to be of this
   * type.
   */
  public static LayoutDevConfigTypeBinding bind(@NonNull View view) {
    return (LayoutDevConfigTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_dev_config_type);
  }
}
