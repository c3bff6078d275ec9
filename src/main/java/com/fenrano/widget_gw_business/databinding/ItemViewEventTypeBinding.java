package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class ItemViewEventTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEventType;

  @NonNull
  public final ImageView ivEventTypeLock;

  @NonNull
  public final ImageView ivSearchNew;

  public ItemViewEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEventType,
      ImageView ivEventTypeLock,
      ImageView ivSearchNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEventType = ivEventType;
    this.ivEventTypeLock = ivEventTypeLock;
    this.ivSearchNew = ivSearchNew;
  }

  @NonNull
  public static ItemViewEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewEventTypeBinding>inflateInternal(inflater, R.layout.item_view_event_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemViewEventTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewEventTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewEventTypeBinding)bind(component, view, R.layout.item_view_event_type);
  }
}
