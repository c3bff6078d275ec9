/*
 * Gives typed access to the two views of the peldania_widget_item_action_list layout, a split view
 * and a text view. The inflate and bind methods go through ViewDataBinding with the default
 * binding component and cast to this type. The fields are final and set once in the protected
 * constructor.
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

public abstract class GwJalvovelWidgetItemActionListBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, not a TextView.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvText;

  protected GwJalvovelWidgetItemActionListBinding(Object _bindingComponent, View _root, int _localFieldCount, View splitView, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitView = splitView;
    this.tvText = tvText;
  }

  @NonNull
  public static GwJalvovelWidgetItemActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GwJalvovelWidgetItemActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GwJalvovelWidgetItemActionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.peldania_widget_item_action_list, root, attachToRoot, component);
  }

  @NonNull
  public static GwJalvovelWidgetItemActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GwJalvovelWidgetItemActionListBinding bind(@NonNull View view) {
    // For a view already inflated from peldania_widget_item_action_list.
    return (GwJalvovelWidgetItemActionListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.peldania_widget_item_action_list);
  }
}
