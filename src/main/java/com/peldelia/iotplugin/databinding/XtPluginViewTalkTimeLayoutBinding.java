/*
 * Exposes six views of the xt_plugin_view_talk_time_layout layout as final fields: a FrameLayout,
 * two TextViews, an AppCompatTextView, a TimeTextView and a plain View. Static factories inflate
 * the layout or bind an existing tree. The short overloads add DataBindingUtil's default component
 * and delegate to the component-taking overloads, which call ViewDataBinding's inflateInternal or
 * bind with R.layout.xt_plugin_view_talk_time_layout and cast the result. Callers reach the views
 * through these fields instead of looking them up by id.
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

public abstract class XtPluginViewTalkTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final android.widget.TextView idLineView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idDownTv;

  @NonNull
  public final android.widget.TextView idSoundTypeTv;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.TimeTextView idTimeTv;

  @NonNull
  public final android.view.View idRedView;

  /**
   * Parameters are positional, and idLineView and idSoundTypeTv share the TextView type, so their
   * order at the call site decides which field gets which view.
   */
  public XtPluginViewTalkTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      android.widget.TextView idLineView,
      androidx.appcompat.widget.AppCompatTextView idDownTv,
      android.widget.TextView idSoundTypeTv,
      com.peldelia.iotplugin.ui.widget.newwidget.TimeTextView idTimeTv,
      android.view.View idRedView) {
    super(_bindingComponent, _root, _localFieldCount);
    // idRedView is assigned first, but every assignment follows the super call and none reads
    // another field, so the order has no effect.
    this.idRedView = idRedView;
    this.idRootLayout = idRootLayout;
    this.idLineView = idLineView;
    this.idDownTv = idDownTv;
    this.idSoundTypeTv = idSoundTypeTv;
    this.idTimeTv = idTimeTv;
  }

  @NonNull
  public static XtPluginViewTalkTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewTalkTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewTalkTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTalkTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through unchanged; the explicit type argument makes the result
    // come back as this class.
    return ViewDataBinding.<XtPluginViewTalkTimeLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_talk_time_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTalkTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewTalkTimeLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_talk_time_layout, null, false, component);
  }

  @Deprecated
  public static XtPluginViewTalkTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewTalkTimeLayoutBinding)bind(component, view, R.layout.xt_plugin_view_talk_time_layout);
  }
}
