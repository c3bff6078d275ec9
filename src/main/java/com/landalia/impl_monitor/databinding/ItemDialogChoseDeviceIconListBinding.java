/*
 * Declares the binding for item_dialog_chose_device_icon_list, whose single named view is the
 * CheckBox vbIcon. The inflate overloads create a new tree and binding with the default component.
 * bind wraps an existing tree of the same layout.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class ItemDialogChoseDeviceIconListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox vbIcon;

  public ItemDialogChoseDeviceIconListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox vbIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vbIcon = vbIcon;
  }

  @NonNull
  public static ItemDialogChoseDeviceIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogChoseDeviceIconListBinding>inflateInternal(inflater, R.layout.item_dialog_chose_device_icon_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogChoseDeviceIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one until it is added.
    return inflate(inflater, null, false);
  }

  /**
   * Expects view to be this layout's root; the result is cast to this type.
   */
  public static ItemDialogChoseDeviceIconListBinding bind(@NonNull View view) {
    return (ItemDialogChoseDeviceIconListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_chose_device_icon_list);
  }
}
