/*
 * Holds references for activity_choose_link_type: two nested bindings of layout_config_type and a
 * title view. Static inflate and bind helpers are built on the default DataBindingComponent. The
 * constructor stores what a subclass passes without doing anything else.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityChooseLinkTypeBinding extends ViewDataBinding {
  /**
   * Child binding for an included layout_config_type block; its inner views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutConfigTypeBinding layoutConfigBy4g;

  @NonNull
  public final LayoutConfigTypeBinding layoutConfigByWifi;

  @NonNull
  public final GwCommonTitleView tlTitle;

  public ActivityChooseLinkTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutConfigTypeBinding layoutConfigBy4g,
      LayoutConfigTypeBinding layoutConfigByWifi,
      GwCommonTitleView tlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutConfigBy4g = layoutConfigBy4g;
    this.layoutConfigByWifi = layoutConfigByWifi;
    this.tlTitle = tlTitle;
  }

  @NonNull
  public static ActivityChooseLinkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The returned binding comes from the default component for activity_choose_link_type; with
    // attachToRoot false the tree is not added to root.
    return ViewDataBinding.<ActivityChooseLinkTypeBinding>inflateInternal(inflater, R.layout.activity_choose_link_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseLinkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityChooseLinkTypeBinding bind(@NonNull View view) {
    // Narrows the inherited static bind's ViewDataBinding result to this type.
    return (ActivityChooseLinkTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_choose_link_type);
  }
}
