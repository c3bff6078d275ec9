/*
 * Exposes the single ConstraintLayout with id cl_guide_and_video in layout_land_four_guide as a
 * public final field, set once by the constructor. An instance comes either from inflating the
 * layout through the inflate overloads, which go through ViewDataBinding.inflateInternal with the
 * default binding component, or from bind on a root already inflated from this layout.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutLandFourGuideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGuideAndVideo;

  public LayoutLandFourGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGuideAndVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGuideAndVideo = clGuideAndVideo;
  }

  @NonNull
  public static LayoutLandFourGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates by resource id. root may be null when the caller attaches the view itself.
    return ViewDataBinding.<LayoutLandFourGuideBinding>inflateInternal(inflater, R.layout.layout_land_four_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLandFourGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's layout parameters from the layout file.
    return inflate(inflater, null, false);
  }

  public static LayoutLandFourGuideBinding bind(@NonNull View view) {
    // Works only for a view inflated from layout_land_four_guide; otherwise the cast does not
    // hold.
    return (LayoutLandFourGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_land_four_guide);
  }
}
