/*
 * Declares the views of the comm-list item layout and the ways to get a binding for it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with peldania_widget_item_comm_list;
 * they differ only in parent, attach flag and binding component. bind wraps a view that was
 * already inflated from that layout.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public abstract class GwJalvovelWidgetItemCommListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  /**
   * Receives the three views that the implementation's constructor has already found. The fields
   * are final, so they stay fixed for the life of the binding.
   */
  protected GwJalvovelWidgetItemCommListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout viewRoot, TextView tvText, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRoot = viewRoot;
    this.tvText = tvText;
    this.viewLine = viewLine;
  }

  @NonNull
  public static GwJalvovelWidgetItemCommListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GwJalvovelWidgetItemCommListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GwJalvovelWidgetItemCommListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.peldania_widget_item_comm_list, root, attachToRoot, component);
  }

  @NonNull
  public static GwJalvovelWidgetItemCommListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new view is detached and its root layout parameters are
    // not resolved against any parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GwJalvovelWidgetItemCommListBinding bind(@NonNull View view) {
    return (GwJalvovelWidgetItemCommListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.peldania_widget_item_comm_list);
  }
}
