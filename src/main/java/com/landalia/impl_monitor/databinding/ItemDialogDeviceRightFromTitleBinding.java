/*
 * Declares the binding for item_dialog_device_right_from_title and exposes its CheckBox
 * cbRightIcon, TextView tvRightName and plain View vLine. The inflate overloads create the tree
 * and binding together with the default component. bind wraps an existing tree of that layout.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class ItemDialogDeviceRightFromTitleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbRightIcon;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final View vLine;

  /**
   * The three views are passed in the order the subclass reads them from the mapped array, indexes
   * 1 to 3, and stay final for the binding's life.
   */
  public ItemDialogDeviceRightFromTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbRightIcon,
      TextView tvRightName,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRightIcon = cbRightIcon;
    this.tvRightName = tvRightName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemDialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogDeviceRightFromTitleBinding>inflateInternal(inflater, R.layout.item_dialog_device_right_from_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogDeviceRightFromTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root and setting its layout parameters is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  public static ItemDialogDeviceRightFromTitleBinding bind(@NonNull View view) {
    return (ItemDialogDeviceRightFromTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_device_right_from_title);
  }
}
