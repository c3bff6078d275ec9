/*
 * Holds typed references to the eleven views of the care area layout, and provides static
 * factories that inflate or bind R.layout.xt_plugin_fragment_care_area. The views include a grid
 * area view, two GlideImageView images, hint and region frames and two switch views. Each inflate
 * overload reaches inflateInternal, with DataBindingUtil's default component, a null parent and
 * attachToRoot false filled in when the caller omits them. The bind overloads route to
 * ViewDataBinding.bind with the same layout id and cast the result.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.setting.carearea.GridCareAreaView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;
import com.peldelia.iotplugin.ui.widget.SwitchView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginFragmentCareAreaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idClearTv;

  @NonNull
  public final LinearLayout idContentLayout;

  @NonNull
  public final LinearLayout idDownHintLayout;

  @NonNull
  public final AppCompatTextView idDownHintTv;

  @NonNull
  public final GridCareAreaView idGridCareView;

  @NonNull
  public final GlideImageView idHintIv;

  @NonNull
  public final FrameLayout idHintLayout;

  @NonNull
  public final GlideImageView idImgIv;

  @NonNull
  public final FrameLayout idRegionLayout;

  @NonNull
  public final SettingSwitchView linkageTrace;

  @NonNull
  public final SwitchView switchView;

  /**
   * Stores the eleven views in alphabetical parameter order and passes the observed local field
   * count to ViewDataBinding. A subclass that holds the views by layout index must reorder them to
   * match.
   */
  public XtPluginFragmentCareAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idClearTv, LinearLayout idContentLayout,
      LinearLayout idDownHintLayout, AppCompatTextView idDownHintTv, GridCareAreaView idGridCareView,
      GlideImageView idHintIv, FrameLayout idHintLayout, GlideImageView idImgIv,
      FrameLayout idRegionLayout, SettingSwitchView linkageTrace, SwitchView switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClearTv = idClearTv;
    this.idContentLayout = idContentLayout;
    this.idDownHintLayout = idDownHintLayout;
    this.idDownHintTv = idDownHintTv;
    this.idGridCareView = idGridCareView;
    this.idHintIv = idHintIv;
    this.idHintLayout = idHintLayout;
    this.idImgIv = idImgIv;
    this.idRegionLayout = idRegionLayout;
    this.linkageTrace = linkageTrace;
    this.switchView = switchView;
  }

  /**
   * Full form that the three-argument overload delegates to; root and attachToRoot pass through
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentCareAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentCareAreaBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_care_area, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component, by way of the component-only overload.
   */
  @NonNull
  public static XtPluginFragmentCareAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentCareAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false: the returned root is detached.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentCareAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentCareAreaBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_care_area, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static XtPluginFragmentCareAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding.bind result, so the binding returned for this layout id must be of
   * this type.
   */
  @Deprecated
  public static XtPluginFragmentCareAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentCareAreaBinding)bind(component, view, R.layout.xt_plugin_fragment_care_area);
  }
}
