/*
 * Holds typed references to the views of layout_iot_change_focus: one DirectionControlView, ten
 * ImageViews and two TextViews, all stored as public final fields by the constructor. An instance
 * comes either from one of the two inflate overloads, which both end in
 * ViewDataBinding.inflateInternal with the default binding component, or from bind on a root
 * already inflated from this layout. The views are located elsewhere and handed in ready-made;
 * this class only keeps them and offers the factory methods.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;
import com.landalia.direction_control.DirectionControlView;

public abstract class LayoutIotChangeFocusBinding extends ViewDataBinding {
  @NonNull
  public final DirectionControlView directionView;

  @NonNull
  public final ImageView ivAddFocus;

  @NonNull
  public final ImageView ivAddZoom;

  @NonNull
  public final ImageView ivFocusAddBg;

  @NonNull
  public final ImageView ivFocusLeftBg;

  @NonNull
  public final ImageView ivFocusReduceBg;

  @NonNull
  public final ImageView ivFocusRightBg;

  @NonNull
  public final ImageView ivReduceFocus;

  @NonNull
  public final ImageView ivReduceZoom;

  @NonNull
  public final ImageView ivZoomAddBg;

  @NonNull
  public final ImageView ivZoomReduceBg;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvZoom;

  /**
   * Receives views that have already been found in the inflated tree. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields it must track.
   */
  public LayoutIotChangeFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectionControlView directionView,
      ImageView ivAddFocus,
      ImageView ivAddZoom,
      ImageView ivFocusAddBg,
      ImageView ivFocusLeftBg,
      ImageView ivFocusReduceBg,
      ImageView ivFocusRightBg,
      ImageView ivReduceFocus,
      ImageView ivReduceZoom,
      ImageView ivZoomAddBg,
      ImageView ivZoomReduceBg,
      TextView tvFocus,
      TextView tvZoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionView = directionView;
    this.ivAddFocus = ivAddFocus;
    this.ivAddZoom = ivAddZoom;
    this.ivFocusAddBg = ivFocusAddBg;
    this.ivFocusLeftBg = ivFocusLeftBg;
    this.ivFocusReduceBg = ivFocusReduceBg;
    this.ivFocusRightBg = ivFocusRightBg;
    this.ivReduceFocus = ivReduceFocus;
    this.ivReduceZoom = ivReduceZoom;
    this.ivZoomAddBg = ivZoomAddBg;
    this.ivZoomReduceBg = ivZoomReduceBg;
    this.tvFocus = tvFocus;
    this.tvZoom = tvZoom;
  }

  @NonNull
  public static LayoutIotChangeFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout by its resource id and wraps it in a binding. With attachToRoot true the
    // new hierarchy is added to root; root may be null when the caller adds the view later.
    return ViewDataBinding.<LayoutIotChangeFocusBinding>inflateInternal(inflater, R.layout.layout_iot_change_focus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIotChangeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot apply the layout's root layout parameters.
    // The caller must add the view with parameters of its own.
    return inflate(inflater, null, false);
  }

  public static LayoutIotChangeFocusBinding bind(@NonNull View view) {
    // The view must have been inflated from layout_iot_change_focus; that layout id is what makes
    // the cast to this type hold.
    return (LayoutIotChangeFocusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_iot_change_focus);
  }
}
