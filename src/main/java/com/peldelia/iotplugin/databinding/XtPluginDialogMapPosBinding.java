/*
 * Gives typed access to the nine child views of the map-position dialog layout, so callers use
 * fields instead of looking views up by id. Callers get an instance by inflating the layout or by
 * binding a view already inflated from it. Both paths end in ViewDataBinding's static helpers with
 * R.layout.xt_plugin_dialog_map_pos, which return the concrete binding for that layout id, and
 * that binding fills the fields through the constructor. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.FadingScrollView;
import com.peldelia.iotplugin.ui.widget.PickView;

public abstract class XtPluginDialogMapPosBinding extends ViewDataBinding {
  @NonNull
  public final PickView areaView;

  @NonNull
  public final PickView cityView;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout lltTime;

  @NonNull
  public final PickView provinceView;

  @NonNull
  public final FadingScrollView svTime;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each view is stored once in a final field, so the binding never swaps a view after
   * construction. The concrete subclass passes 0 for _localFieldCount because it observes no
   * fields.
   */
  public XtPluginDialogMapPosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickView areaView, PickView cityView, LinearLayout llBottomLayout, LinearLayout lltTime,
      PickView provinceView, FadingScrollView svTime, AppCompatTextView tvCancel,
      AppCompatTextView tvConfirm, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.cityView = cityView;
    this.llBottomLayout = llBottomLayout;
    this.lltTime = lltTime;
    this.provinceView = provinceView;
    this.svTime = svTime;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must be the root of an xt_plugin_dialog_map_pos layout, since the delegate binds it
   * against that layout id.
   */
  public static XtPluginDialogMapPosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Root may be null, and then no
   * parent supplies layout params.
   */
  @NonNull
  public static XtPluginDialogMapPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginDialogMapPosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this abstract type works because the helper returns the binding class registered
    // for this layout id.
    return (XtPluginDialogMapPosBinding)bind(component, view, R.layout.xt_plugin_dialog_map_pos);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogMapPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginDialogMapPosBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_map_pos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * somewhere itself.
   */
  @NonNull
  public static XtPluginDialogMapPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogMapPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (XtPluginDialogMapPosBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_map_pos, null, false, component);
  }
}
