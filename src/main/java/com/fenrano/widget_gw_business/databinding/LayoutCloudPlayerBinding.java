/*
 * Typed holder for the views of the cloud player layout: five ConstraintLayouts, six FrameLayouts,
 * three ImageViews, three plain Views, one AppCompatTextView and two nested bindings for included
 * layouts. All fields are final and set once by the constructor, in the order of its parameters.
 * The static inflate and bind helpers use the default binding component with
 * R.layout.layout_cloud_player.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFirstView;

  @NonNull
  public final ConstraintLayout clFourthView;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ConstraintLayout clSecondView;

  @NonNull
  public final ConstraintLayout clThirdView;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final FrameLayout container3;

  @NonNull
  public final FrameLayout container4;

  @NonNull
  public final FrameLayout flParent;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ibLand0LayoutBack;

  @NonNull
  public final ImageView ivTopBottomChange;

  @NonNull
  public final ImageView ivTopBottomChangeLeft;

  @NonNull
  public final ImageView ivTopCenterChange;

  @NonNull
  public final View landVideoParent;

  /**
   * This is the binding of an included layout, not a view, and its own views are reached through
   * it.
   */
  @NonNull
  public final LayoutLandFourGuideBinding layoutLandFourVideoGuide;

  /**
   * Second included layout binding; the concrete subclass keeps both in step on invalidate, rebind
   * and lifecycle owner.
   */
  @NonNull
  public final LayoutLandGuideBinding layoutLandVideoGuide;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView tvDevicePts;

  @NonNull
  public final FrameLayout videoParent;

  /**
   * Subclasses rely on this parameter order when they pass the mapped views. Swapping two
   * arguments of the same type, such as container1 and container2, would compile but bind the
   * wrong views.
   */
  public LayoutCloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFirstView,
      ConstraintLayout clFourthView,
      ConstraintLayout clLine,
      ConstraintLayout clSecondView,
      ConstraintLayout clThirdView,
      FrameLayout container1,
      FrameLayout container2,
      FrameLayout container3,
      FrameLayout container4,
      FrameLayout flParent,
      View ibLand0LayoutBack,
      ImageView ivTopBottomChange,
      ImageView ivTopBottomChangeLeft,
      ImageView ivTopCenterChange,
      View landVideoParent,
      LayoutLandFourGuideBinding layoutLandFourVideoGuide,
      LayoutLandGuideBinding layoutLandVideoGuide,
      View lineView,
      AppCompatTextView tvDevicePts,
      FrameLayout videoParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirstView = clFirstView;
    this.clFourthView = clFourthView;
    this.clLine = clLine;
    this.clSecondView = clSecondView;
    this.clThirdView = clThirdView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.flParent = flParent;
    this.ibLand0LayoutBack = ibLand0LayoutBack;
    this.ivTopBottomChange = ivTopBottomChange;
    this.ivTopBottomChangeLeft = ivTopBottomChangeLeft;
    this.ivTopCenterChange = ivTopCenterChange;
    this.landVideoParent = landVideoParent;
    this.layoutLandFourVideoGuide = layoutLandFourVideoGuide;
    this.layoutLandVideoGuide = layoutLandVideoGuide;
    this.lineView = lineView;
    this.tvDevicePts = tvDevicePts;
    this.videoParent = videoParent;
  }

  @NonNull
  public static LayoutCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root and this binding is still
    // returned.
    return ViewDataBinding.<LayoutCloudPlayerBinding>inflateInternal(inflater, R.layout.layout_cloud_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static LayoutCloudPlayerBinding bind(@NonNull View view) {
    // The cast expects the view to be the root of layout_cloud_player.
    return (LayoutCloudPlayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cloud_player);
  }
}
