/*
 * Keeps three references from layout_land_guide: cslGuideAndVideo, landLeftGuide and
 * landRightGuide. All three are typed only as View, so any widget class in the layout fits the
 * fields. The binding is produced either by the inflate overloads, which inflate through
 * ViewDataBinding.inflateInternal, or by bind, which wraps an existing root. Both paths use the
 * default binding component.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutLandGuideBinding extends ViewDataBinding {
  @NonNull
  public final View cslGuideAndVideo;

  @NonNull
  public final View landLeftGuide;

  @NonNull
  public final View landRightGuide;

  /**
   * Stores the three views that were found in the inflated tree; none of them is reassigned
   * afterwards.
   */
  public LayoutLandGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cslGuideAndVideo,
      View landLeftGuide,
      View landRightGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cslGuideAndVideo = cslGuideAndVideo;
    this.landLeftGuide = landLeftGuide;
    this.landRightGuide = landRightGuide;
  }

  @NonNull
  public static LayoutLandGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; in that case the inflater ignores attachToRoot.
    return ViewDataBinding.<LayoutLandGuideBinding>inflateInternal(inflater, R.layout.layout_land_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLandGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  public static LayoutLandGuideBinding bind(@NonNull View view) {
    // The view must come from layout_land_guide for the cast to hold.
    return (LayoutLandGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_land_guide);
  }
}
