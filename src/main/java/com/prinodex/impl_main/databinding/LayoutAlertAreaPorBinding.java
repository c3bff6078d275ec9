/*
 * Gives typed access to the eight id-bearing views of layout_alert_area_por: a delete icon, full
 * and refresh image views, a SwitchButton, and four text views for add, delete, drag and move. The
 * inflate overloads create the view tree and binding from the layout resource in one step. bind
 * attaches to a tree that already exists. The constructor assigns every final field once from
 * views passed in by the concrete subclass, so later code reads them without looking up ids.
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

import com.landalia.device_setting.SwitchButton;
import com.prinodex.impl_main.R;

public abstract class LayoutAlertAreaPorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final SwitchButton svOpen;

  @NonNull
  public final TextView tvSliceAdd;

  @NonNull
  public final TextView tvSliceDelete;

  @NonNull
  public final TextView tvSliceDrag;

  @NonNull
  public final TextView tvSliceMove;

  /**
   * The views must arrive in the same order as the fields. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public LayoutAlertAreaPorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDelete,
      ImageView ivFull,
      ImageView ivRefresh,
      SwitchButton svOpen,
      TextView tvSliceAdd,
      TextView tvSliceDelete,
      TextView tvSliceDrag,
      TextView tvSliceMove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivFull = ivFull;
    this.ivRefresh = ivRefresh;
    this.svOpen = svOpen;
    this.tvSliceAdd = tvSliceAdd;
    this.tvSliceDelete = tvSliceDelete;
    this.tvSliceDrag = tvSliceDrag;
    this.tvSliceMove = tvSliceMove;
  }

  @NonNull
  public static LayoutAlertAreaPorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_alert_area_por with the default binding component. When attachToRoot is
    // true, the new tree is added to root, and the binding still refers to the inflated layout's
    // views.
    return ViewDataBinding.<LayoutAlertAreaPorBinding>inflateInternal(inflater, R.layout.layout_alert_area_por, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlertAreaPorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root stay unresolved, so the caller must attach
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  public static LayoutAlertAreaPorBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view that already holds this layout's tree, matching
    // by layout id and casting the result to this type.
    return (LayoutAlertAreaPorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_alert_area_por);
  }
}
