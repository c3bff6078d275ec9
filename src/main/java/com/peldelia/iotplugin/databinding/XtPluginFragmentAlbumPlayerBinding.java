/*
 * Declares the typed view holder for the album player layout. Each public final field points at
 * one view, or at the binding of an included layout, found when the layout is inflated or bound.
 * The concrete subclass supplies these references through the constructor, so callers use them
 * without lookups by id. Every static factory ends in the data binding library with
 * R.layout.xt_plugin_fragment_album_player. The non-deprecated factories pass the default
 * component.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.CustomClickLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;

public abstract class XtPluginFragmentAlbumPlayerBinding extends ViewDataBinding {
  @NonNull
  public final WeltViewDragLayout idIotPlayerView;

  @NonNull
  public final PhotoView idIv;

  /**
   * This holds the binding of an included layout, not a view, and its own views are reached
   * through its fields.
   */
  @NonNull
  public final XtPluginViewAlbumVideoLandOperationBinding idLandOpLayout;

  @NonNull
  public final PlayStatusLayout idLoadView;

  @NonNull
  public final FrameLayout idOpLayout;

  @NonNull
  public final CustomClickLayout idPlayerLayout;

  @NonNull
  public final XtPluginViewAlbumVideoPortOperationBinding idPortOpLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  /**
   * The constructor only stores references that the subclass has collected from the inflated tree.
   * _localFieldCount tells the base class how many observed slots to allocate.
   */
  public XtPluginFragmentAlbumPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WeltViewDragLayout idIotPlayerView, PhotoView idIv,
      XtPluginViewAlbumVideoLandOperationBinding idLandOpLayout, PlayStatusLayout idLoadView,
      FrameLayout idOpLayout, CustomClickLayout idPlayerLayout,
      XtPluginViewAlbumVideoPortOperationBinding idPortOpLayout, FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIotPlayerView = idIotPlayerView;
    this.idIv = idIv;
    this.idLandOpLayout = idLandOpLayout;
    this.idLoadView = idLoadView;
    this.idOpLayout = idOpLayout;
    this.idPlayerLayout = idPlayerLayout;
    this.idPortOpLayout = idPortOpLayout;
    this.idRootLayout = idRootLayout;
  }

  /**
   * This uses the component set through DataBindingUtil. The parent supplies layout params, and it
   * receives the root only when attachToRoot is true.
   */
  @NonNull
  public static XtPluginFragmentAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAlbumPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_album_player, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static XtPluginFragmentAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAlbumPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_album_player, null, false, component);
  }

  /**
   * The view must be a root inflated from xt_plugin_fragment_album_player. The cast relies on the
   * library returning the binding registered for that layout id.
   */
  public static XtPluginFragmentAlbumPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentAlbumPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentAlbumPlayerBinding)bind(component, view, R.layout.xt_plugin_fragment_album_player);
  }
}
