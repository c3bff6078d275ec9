package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.R;

public abstract class ViewCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivAddCourse;

  @NonNull
  public final android.widget.TextView tvRight;

  public ViewCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clTitle, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.ImageView ivAddCourse, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivAddCourse = ivAddCourse;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommonTitleBinding>inflateInternal(inflater, R.layout.view_common_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCommonTitleBinding>inflateInternal(inflater, R.layout.view_common_title, null, false, component);
  }

  public static ViewCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCommonTitleBinding)bind(component, view, R.layout.view_common_title);
  }
}
