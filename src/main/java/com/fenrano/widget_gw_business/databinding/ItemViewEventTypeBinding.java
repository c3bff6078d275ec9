/*
 * Typed holder for the three image views of the event-type item layout, assigned once in the
 * constructor. The inflate overloads inflate R.layout.item_view_event_type with the default
 * binding component, and the one-argument form leaves the view unattached with no parent. bind
 * wraps a view of that layout that is already inflated.
 */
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
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ItemViewEventTypeBinding>inflateInternal(inflater, R.layout.item_view_event_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewEventTypeBinding bind(@NonNull View view) {
    // Casts the result to this type; the view is expected to be the root of item_view_event_type.
    return (ItemViewEventTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_view_event_type);
  }
}
