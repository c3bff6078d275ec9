/*
 * Gives typed access to the five id'd views of the view_keyboard_devicename layout: three image
 * views, a device icon list and a device name text view. inflate creates a new tree and bind wraps
 * an existing one, and the subclass constructor sets each final field once from the matching view.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landalia.widget_common.recycleview.NoClickRecyclerView;

import com.prinodex.impl_main.R;

public abstract class ViewKeyboardDevicenameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as AppCompatImageView, so the view with id iv_down must be that class or a subclass;
   * otherwise the subclass cast fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final NoClickRecyclerView rvDevIcons;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Parameter order must match bindings[1] to bindings[5] in the subclass.
   */
  public ViewKeyboardDevicenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      AppCompatImageView ivDown,
      ImageView ivSet,
      NoClickRecyclerView rvDevIcons,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivSet = ivSet;
    this.rvDevIcons = rvDevIcons;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ViewKeyboardDevicenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewKeyboardDevicenameBinding>inflateInternal(inflater, R.layout.view_keyboard_devicename, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewKeyboardDevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewKeyboardDevicenameBinding bind(@NonNull View view) {
    return (ViewKeyboardDevicenameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_keyboard_devicename);
  }
}
