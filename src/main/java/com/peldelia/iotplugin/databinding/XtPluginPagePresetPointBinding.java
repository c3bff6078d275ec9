/*
 * Declares typed view references for the preset point page layout and the static factories that
 * build them. Every inflate overload ends in inflateInternal with the xt_plugin_page_preset_point
 * resource, and every bind overload casts what bind returns for that resource. The overloads
 * without a component fill in DataBindingUtil's default component. Three fields hold the bindings
 * of included status layouts rather than plain views, so callers reach those children through the
 * nested binding objects.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

public abstract class XtPluginPagePresetPointBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idAddFirstPresetPointIv;

  @NonNull
  public final LinearLayout idAddFirstPresetPointLayout;

  @NonNull
  public final AppCompatTextView idAddressHintTv;

  /**
   * Nested binding, not a view: its own fields give access to the views of the included load fail
   * layout.
   */
  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewLoadStatusBinding idLoadLayout;

  @NonNull
  public final XtPluginViewNoDataStatusBinding idNoDataLayout;

  @NonNull
  public final AppCompatTextView idPpHintTv;

  @NonNull
  public final ConstraintLayout idPresetLayout;

  @NonNull
  public final RecyclerView idPresetPointRv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final NestedScrollView pageRootLayout;

  /**
   * Only assigns views that were already found. The concrete subclass looks them up and chooses
   * _localFieldCount, the number of observed slots it tracks.
   */
  public XtPluginPagePresetPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idAddFirstPresetPointIv, LinearLayout idAddFirstPresetPointLayout,
      AppCompatTextView idAddressHintTv, XtPluginViewLoadFailStatusBinding idLoadFailLayout,
      XtPluginViewLoadStatusBinding idLoadLayout, XtPluginViewNoDataStatusBinding idNoDataLayout,
      AppCompatTextView idPpHintTv, ConstraintLayout idPresetLayout, RecyclerView idPresetPointRv,
      AppCompatTextView idTitleTv, NestedScrollView pageRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddFirstPresetPointIv = idAddFirstPresetPointIv;
    this.idAddFirstPresetPointLayout = idAddFirstPresetPointLayout;
    this.idAddressHintTv = idAddressHintTv;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idLoadLayout = idLoadLayout;
    this.idNoDataLayout = idNoDataLayout;
    this.idPpHintTv = idPpHintTv;
    this.idPresetLayout = idPresetLayout;
    this.idPresetPointRv = idPresetPointRv;
    this.idTitleTv = idTitleTv;
    this.pageRootLayout = pageRootLayout;
  }

  @NonNull
  public static XtPluginPagePresetPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that supplies the default component and then follows the same path as the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPagePresetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<XtPluginPagePresetPointBinding>inflateInternal(inflater, R.layout.xt_plugin_page_preset_point, null, false, component);
  }

  @NonNull
  public static XtPluginPagePresetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPagePresetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginPagePresetPointBinding>inflateInternal(inflater, R.layout.xt_plugin_page_preset_point, root, attachToRoot, component);
  }

  /**
   * Expects a view already inflated from xt_plugin_page_preset_point, because the result is cast
   * to this binding type.
   */
  public static XtPluginPagePresetPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPagePresetPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginPagePresetPointBinding)bind(component, view, R.layout.xt_plugin_page_preset_point);
  }
}
