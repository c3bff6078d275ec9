/*
 * Declares the typed view holder for the xt_plugin_activity_album_browse_player layout. It has
 * twelve public final fields: one is a nested binding for an included page-load status layout, and
 * one is the HackyViewPager idVp. A subclass supplies all of them through the constructor. The
 * static bind and inflate overloads are how callers get an instance; the short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which carry the fixed
 * layout id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.HackyViewPager;

public abstract class XtPluginActivityAlbumBrowsePlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final AppCompatImageView idDelIv;

  @NonNull
  public final AppCompatTextView idDelTv;

  /**
   * Typed only as View, so callers that need a particular subtype must cast it themselves.
   */
  @NonNull
  public final View idGuideline;

  @NonNull
  public final ConstraintLayout idOperationLayout;

  /**
   * A nested binding, not a view; the included layout's views are reached through its own fields.
   */
  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idShareIv;

  @NonNull
  public final AppCompatTextView idShareTv;

  @NonNull
  public final RelativeLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final HackyViewPager idVp;

  /**
   * Called by a subclass with views already located; this parameter order fixes the order of casts
   * in that subclass, which passes a _localFieldCount of 1 for the single nested binding.
   */
  public XtPluginActivityAlbumBrowsePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idCloseIv, AppCompatImageView idDelIv,
      AppCompatTextView idDelTv, View idGuideline, ConstraintLayout idOperationLayout,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout, FrameLayout idRootLayout,
      AppCompatImageView idShareIv, AppCompatTextView idShareTv, RelativeLayout idTitleLayout,
      AppCompatTextView idTitleTv, HackyViewPager idVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCloseIv = idCloseIv;
    this.idDelIv = idDelIv;
    this.idDelTv = idDelTv;
    this.idGuideline = idGuideline;
    this.idOperationLayout = idOperationLayout;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idRootLayout = idRootLayout;
    this.idShareIv = idShareIv;
    this.idShareTv = idShareTv;
    this.idTitleLayout = idTitleLayout;
    this.idTitleTv = idTitleTv;
    this.idVp = idVp;
  }

  /**
   * Binds an existing view tree, which must have been inflated from
   * xt_plugin_activity_album_browse_player, as the layout id used further down is fixed.
   */
  public static XtPluginActivityAlbumBrowsePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAlbumBrowsePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAlbumBrowsePlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityAlbumBrowsePlayerBinding)bind(component, view, R.layout.xt_plugin_activity_album_browse_player);
  }

  @NonNull
  public static XtPluginActivityAlbumBrowsePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the returned root to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumBrowsePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.xt_plugin_activity_album_browse_player, null, false, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumBrowsePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root at once; with a null root nothing is attached.
    return (XtPluginActivityAlbumBrowsePlayerBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_browse_player, root, attachToRoot, component);
  }
}
