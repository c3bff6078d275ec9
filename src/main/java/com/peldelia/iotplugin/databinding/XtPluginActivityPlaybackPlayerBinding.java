/*
 * Exposes the six views of the playback-player layout as final fields and offers static factories
 * to inflate that layout or bind an existing tree. The shorter overloads add DataBindingUtil's
 * default component and forward. The component-taking overloads pass this layout's resource id to
 * the ViewDataBinding helpers and cast the result. A subclass supplies the views in constructor
 * order.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.HackyViewPager;

public abstract class XtPluginActivityPlaybackPlayerBinding extends ViewDataBinding {
  /**
   * A CheckBox; its checked state and listeners are handled by the code using this binding.
   */
  @NonNull
  public final CheckBox idCb;

  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final LinearLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  /**
   * A HackyViewPager from the plugin's widget package; only the reference is held.
   */
  @NonNull
  public final HackyViewPager idVp;

  /**
   * The argument order must match the slots the subclass reads. A mismatch would pass views into
   * the wrong fields or fail the casts.
   */
  public XtPluginActivityPlaybackPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox idCb, AppCompatImageView idCloseIv, FrameLayout idRootLayout,
      LinearLayout idTitleLayout, AppCompatTextView idTitleTv, HackyViewPager idVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCb = idCb;
    this.idCloseIv = idCloseIv;
    this.idRootLayout = idRootLayout;
    this.idTitleLayout = idTitleLayout;
    this.idTitleTv = idTitleTv;
    this.idVp = idVp;
  }

  /**
   * The view must be the root of this layout, or the helper will not return this binding type.
   */
  public static XtPluginActivityPlaybackPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityPlaybackPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityPlaybackPlayerBinding)bind(component, view, R.layout.xt_plugin_activity_playback_player);
  }

  /**
   * Marked deprecated. When attachToRoot is true the tree is added to root; otherwise root only
   * provides layout params.
   */
  @Deprecated
  @NonNull
  public static XtPluginActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginActivityPlaybackPlayerBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_playback_player, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return (XtPluginActivityPlaybackPlayerBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_playback_player, null, false, component);
  }
}
