/*
 * Exposes the views of view_layout_screen_shot as typed fields: its root ConstraintLayout, a
 * RoundImageView, a TextView and an ImageView. It also offers static inflate and bind entry
 * points. All overloads reach the data binding library with R_2.layout.view_layout_screen_shot,
 * which builds ViewLayoutScreenShotBindingImpl to fill the fields. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.round_image_view.RoundImageView;
import com.fenrano.widget_gw_business.R_2;

public abstract class ViewLayoutScreenShotBinding extends ViewDataBinding {

  /**
   * Unlike the other fields, this is the layout's root view itself, so it is the same object as
   * the binding's root.
   */
  @NonNull
  public final ConstraintLayout clScreenShot;

  @NonNull
  public final ImageView ivScreenClose;

  @NonNull
  public final RoundImageView rivScreenShot;

  @NonNull
  public final TextView tvScreenShot;

  /**
   * All four views are set once here. The subclass passes slot 0 of its bindings array as
   * clScreenShot.
   */
  public ViewLayoutScreenShotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clScreenShot, ImageView ivScreenClose,
      RoundImageView rivScreenShot, TextView tvScreenShot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScreenShot = clScreenShot;
    this.ivScreenClose = ivScreenClose;
    this.rivScreenShot = rivScreenShot;
    this.tvScreenShot = tvScreenShot;
  }

  @NonNull
  public static ViewLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout, adding it to parent only if attachToParent is true, and returns its
    // binding.
    return ViewDataBinding.<ViewLayoutScreenShotBinding>inflateInternal(inflater, R_2.layout.view_layout_screen_shot, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLayoutScreenShotBinding>inflateInternal(inflater, R_2.layout.view_layout_screen_shot, null, false, component);
  }

  public static ViewLayoutScreenShotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLayoutScreenShotBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to a view inflated from this layout, creating one if none is
    // attached.
    return (ViewLayoutScreenShotBinding)bind(component, view, R_2.layout.view_layout_screen_shot);
  }
}
