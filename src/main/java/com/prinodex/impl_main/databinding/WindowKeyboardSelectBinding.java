/*
 * Declares the data-binding holder for the window_keyboard_select layout. Its two final fields
 * hold the views that the layout gives ids to; a concrete subclass sets them once through the
 * constructor. Both inflate overloads go through inflateInternal with the default binding
 * component, so callers get a ready binding. bind instead wraps a view that was already inflated
 * from this layout.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class WindowKeyboardSelectBinding extends ViewDataBinding {
  @NonNull
  public final View tvDelete;

  @NonNull
  public final TextView tvSelect;

  public WindowKeyboardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvDelete,
      TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static WindowKeyboardSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WindowKeyboardSelectBinding>inflateInternal(inflater, R.layout.window_keyboard_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WindowKeyboardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static WindowKeyboardSelectBinding bind(@NonNull View view) {
    return (WindowKeyboardSelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.window_keyboard_select);
  }
}
