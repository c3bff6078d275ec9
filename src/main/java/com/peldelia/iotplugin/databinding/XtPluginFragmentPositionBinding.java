/*
 * Holds typed references to the three views of the xt_plugin_fragment_position layout: an image, a
 * text and the linear layout, and provides static inflate and bind factories for that layout.
 * Overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the ones that take it, which pass the layout id to ViewDataBinding. The instance keeps no state
 * beyond the three stored views.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

/**
 * Abstract; the subclass finds the three views in the inflated tree.
 */
public abstract class XtPluginFragmentPositionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mapPosIv;

  @NonNull
  public final LinearLayout mapPosLayout;

  @NonNull
  public final TextView mapPosTv;

  /**
   * Each view argument is stored unchanged in the field of the same name; _localFieldCount goes to
   * ViewDataBinding.
   */
  public XtPluginFragmentPositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mapPosIv, LinearLayout mapPosLayout, TextView mapPosTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapPosIv = mapPosIv;
    this.mapPosLayout = mapPosLayout;
    this.mapPosTv = mapPosTv;
  }

  @NonNull
  public static XtPluginFragmentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<XtPluginFragmentPositionBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_position, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<XtPluginFragmentPositionBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_position, root, attachToRoot, component);
  }

  public static XtPluginFragmentPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentPositionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from xt_plugin_fragment_position.
    return (XtPluginFragmentPositionBinding)bind(component, view, R.layout.xt_plugin_fragment_position);
  }
}
