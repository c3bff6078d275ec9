/*
 * Holds typed, final references to the twelve views of the auto white light layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * inflate overload ends in inflateInternal with R.layout.xt_plugin_fragment_auto_white_light. When
 * the caller leaves them out, the overloads fill in the default binding component, a null parent
 * and attachToRoot false. Both bind overloads go to ViewDataBinding.bind with the same layout id,
 * and a subclass supplies the views once through the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentAutoWhiteLightBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView autoWhiteLight;

  @NonNull
  public final SettingJumpView autoWhiteLightTime;

  @NonNull
  public final DoorbellTextView autoWhiteLightTitle;

  @NonNull
  public final Barrier barrierBrightnessAdjustTitleEnd;

  @NonNull
  public final ConstraintLayout idContentLayout;

  @NonNull
  public final ConstraintLayout layoutBrightnessAdjust;

  @NonNull
  public final SeekBar skbBrightnessAdjust;

  @NonNull
  public final DoorbellTextView tvBrightnessAdjustTips;

  @NonNull
  public final DoorbellTextView tvBrightnessAdjustTitle;

  @NonNull
  public final DoorbellTextView tvBrightnessTitle;

  @NonNull
  public final DoorbellTextView tvSeekbarEndTips;

  @NonNull
  public final DoorbellTextView tvSeekbarStartTips;

  /**
   * Passes the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores each view. The parameters are alphabetical by field name, so their order differs from
   * the index order the subclass maps views by.
   */
  public XtPluginFragmentAutoWhiteLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView autoWhiteLight,
      SettingJumpView autoWhiteLightTime, DoorbellTextView autoWhiteLightTitle,
      Barrier barrierBrightnessAdjustTitleEnd, ConstraintLayout idContentLayout,
      ConstraintLayout layoutBrightnessAdjust, SeekBar skbBrightnessAdjust,
      DoorbellTextView tvBrightnessAdjustTips, DoorbellTextView tvBrightnessAdjustTitle,
      DoorbellTextView tvBrightnessTitle, DoorbellTextView tvSeekbarEndTips,
      DoorbellTextView tvSeekbarStartTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoWhiteLight = autoWhiteLight;
    this.autoWhiteLightTime = autoWhiteLightTime;
    this.autoWhiteLightTitle = autoWhiteLightTitle;
    this.barrierBrightnessAdjustTitleEnd = barrierBrightnessAdjustTitleEnd;
    this.idContentLayout = idContentLayout;
    this.layoutBrightnessAdjust = layoutBrightnessAdjust;
    this.skbBrightnessAdjust = skbBrightnessAdjust;
    this.tvBrightnessAdjustTips = tvBrightnessAdjustTips;
    this.tvBrightnessAdjustTitle = tvBrightnessAdjustTitle;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvSeekbarEndTips = tvSeekbarEndTips;
    this.tvSeekbarStartTips = tvSeekbarStartTips;
  }

  /**
   * Full form that the three-argument overload delegates to; root and attachToRoot reach
   * inflateInternal unchanged, along with component.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentAutoWhiteLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAutoWhiteLightBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_auto_white_light, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: it resolves the default component, then goes through the
   * component-only overload, which fixes root to null and attachToRoot to false.
   */
  @NonNull
  public static XtPluginFragmentAutoWhiteLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps the caller's parent and attach choice and only fills in the default component.
   */
  @NonNull
  public static XtPluginFragmentAutoWhiteLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: with a null parent and attachToRoot false, the returned root has no parent
   * and gets no layout params from one.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentAutoWhiteLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAutoWhiteLightBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_auto_white_light, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static XtPluginFragmentAutoWhiteLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result, so the binding
   * created for that id must be of this type.
   */
  @Deprecated
  public static XtPluginFragmentAutoWhiteLightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentAutoWhiteLightBinding)bind(component, view, R.layout.xt_plugin_fragment_auto_white_light);
  }
}
