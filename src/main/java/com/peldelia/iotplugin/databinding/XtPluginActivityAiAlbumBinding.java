/*
 * Declares the views of the xt_plugin_activity_ai_album layout: two TextViews, two plain Views and
 * a NoScrollViewPager. Every inflate overload ends in ViewDataBinding.inflateInternal for that
 * layout, and bind wraps an existing view from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityAiAlbumBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idAlbumHumanTv;

  @NonNull
  public final android.view.View idAlbumHumanLine;

  @NonNull
  public final android.widget.TextView idCollectTv;

  @NonNull
  public final android.view.View idViewCollectLine;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.NoScrollViewPager idViewPager;

  /**
   * The order of the parameters decides which view lands in which field. idAlbumHumanTv and
   * idCollectTv are both TextView, and idAlbumHumanLine and idViewCollectLine are both View, so a
   * swapped pair still compiles.
   */
  public XtPluginActivityAiAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView idAlbumHumanTv,
      android.view.View idAlbumHumanLine,
      android.widget.TextView idCollectTv,
      android.view.View idViewCollectLine,
      com.peldelia.iotplugin.ui.widget.NoScrollViewPager idViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAlbumHumanTv = idAlbumHumanTv;
    this.idAlbumHumanLine = idAlbumHumanLine;
    this.idCollectTv = idCollectTv;
    this.idViewCollectLine = idViewCollectLine;
    this.idViewPager = idViewPager;
  }

  @NonNull
  public static XtPluginActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and its layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginActivityAiAlbumBinding bind(@NonNull View view) {
    // Builds a binding for a view inflated from xt_plugin_activity_ai_album, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAiAlbumBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAiAlbumBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityAiAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginActivityAiAlbumBinding)bind(component, view, R.layout.xt_plugin_activity_ai_album);
  }
}
