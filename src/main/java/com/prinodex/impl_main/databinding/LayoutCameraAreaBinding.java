/*
 * Gives typed access to six views of layout_camera_area, among them a CustomGuardView, and
 * inflates or binds that layout with the default DataBindingComponent. LayoutCameraAreaBindingImpl
 * looks the views up by id and supplies them in constructor order.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_guard_area.CustomGuardView;
import com.prinodex.impl_main.R;

public abstract class LayoutCameraAreaBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, so the view with this id must be a LinearLayout or the cast in the
   * subclass throws.
   */
  @NonNull
  public final LinearLayout clParent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final CustomGuardView viewGuard;

  public LayoutCameraAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clParent,
      ImageView ivAdd,
      ImageView ivRemove,
      LinearLayout llLoading,
      TextView tvErrorTips,
      CustomGuardView viewGuard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.llLoading = llLoading;
    this.tvErrorTips = tvErrorTips;
    this.viewGuard = viewGuard;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the inflated view stays
   * detached.
   */
  @NonNull
  public static LayoutCameraAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutCameraAreaBinding>inflateInternal(inflater, R.layout.layout_camera_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCameraAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root view of layout_camera_area and casts the binding found for it to this type.
   */
  public static LayoutCameraAreaBinding bind(@NonNull View view) {
    return (LayoutCameraAreaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_camera_area);
  }
}
