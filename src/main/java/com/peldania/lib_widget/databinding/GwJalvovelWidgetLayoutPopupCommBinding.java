/*
 * Declares the single typed handle, the RecyclerView of peldania_widget_layout_popup_comm, plus
 * the static factories that produce it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * passes the layout id to bind or inflateInternal and casts the result.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.lib_widget.R;

/**
 * Exposes only the RecyclerView from peldania_widget_layout_popup_comm. The root RelativeLayout
 * stays private to the implementation.
 */
public abstract class GwJalvovelWidgetLayoutPopupCommBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies 0 for _localFieldCount and the RecyclerView found at slot 1 of its
   * mapped array.
   */
  public GwJalvovelWidgetLayoutPopupCommBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Expects a view that is the root of peldania_widget_layout_popup_comm, since the returned
   * binding is cast to this type.
   */
  public static GwJalvovelWidgetLayoutPopupCommBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GwJalvovelWidgetLayoutPopupCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated RelativeLayout is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static GwJalvovelWidgetLayoutPopupCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GwJalvovelWidgetLayoutPopupCommBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutPopupCommBinding)bind(bindingComponent, view, R.layout.peldania_widget_layout_popup_comm);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetLayoutPopupCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutPopupCommBinding)inflateInternal(inflater, R.layout.peldania_widget_layout_popup_comm, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static GwJalvovelWidgetLayoutPopupCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutPopupCommBinding)inflateInternal(inflater, R.layout.peldania_widget_layout_popup_comm, null, false, bindingComponent);
  }
}
