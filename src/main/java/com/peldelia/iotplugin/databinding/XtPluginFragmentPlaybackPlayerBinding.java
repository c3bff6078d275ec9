/*
 * Holds typed references for the xt_plugin_fragment_playback_player layout: a player view, a photo
 * view, two frame layouts, a constraint layout and two bindings for included layouts. It also
 * offers the same inflate and bind factories as the other layout bindings, each resolving to the
 * layout id. Factories without a component argument fetch DataBindingUtil's default component and
 * delegate. The constructor stores what it receives and keeps no other state.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.player.IjkPlayerLayout;

/**
 * Abstract; the concrete subclass finds the views and wires up the included bindings.
 */
public abstract class XtPluginFragmentPlaybackPlayerBinding extends ViewDataBinding {
  @NonNull
  public final IjkPlayerLayout idIotPlayerView;

  @NonNull
  public final PhotoView idIv;

  /**
   * A binding of an included layout rather than a view; its own fields reach the included views,
   * and its root sits in the tree.
   */
  @NonNull
  public final XtPluginViewAlbumVideoLandOperationBinding idLandOpLayout;

  @NonNull
  public final FrameLayout idOpLayout;

  @NonNull
  public final ConstraintLayout idPlayerLayout;

  /**
   * Like idLandOpLayout, this is a nested binding whose root lives under idOpLayout.
   */
  @NonNull
  public final XtPluginViewAlbumVideoPortOperationBinding idPortOpLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  /**
   * Arguments are stored in the field of the same name. idLandOpLayout and idPortOpLayout have
   * different types, but the two FrameLayout parameters could be swapped without a compile error.
   */
  public XtPluginFragmentPlaybackPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IjkPlayerLayout idIotPlayerView, PhotoView idIv,
      XtPluginViewAlbumVideoLandOperationBinding idLandOpLayout, FrameLayout idOpLayout,
      ConstraintLayout idPlayerLayout, XtPluginViewAlbumVideoPortOperationBinding idPortOpLayout,
      FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIotPlayerView = idIotPlayerView;
    this.idIv = idIv;
    this.idLandOpLayout = idLandOpLayout;
    this.idOpLayout = idOpLayout;
    this.idPlayerLayout = idPlayerLayout;
    this.idPortOpLayout = idPortOpLayout;
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginFragmentPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<XtPluginFragmentPlaybackPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_playback_player, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<XtPluginFragmentPlaybackPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_playback_player, root, attachToRoot, component);
  }

  public static XtPluginFragmentPlaybackPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentPlaybackPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from xt_plugin_fragment_playback_player; the cast depends on that.
    return (XtPluginFragmentPlaybackPlayerBinding)bind(component, view, R.layout.xt_plugin_fragment_playback_player);
  }
}
