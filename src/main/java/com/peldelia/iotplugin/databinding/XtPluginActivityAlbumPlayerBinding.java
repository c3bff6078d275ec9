/*
 * Abstract base for the binding of R.layout.xt_plugin_activity_album_player. It holds a public
 * final reference to each view with an id and to the included page-load-status binding. Static
 * factories either inflate that layout or bind a view tree that is already inflated. Each factory
 * without a component argument passes DataBindingUtil's default component to the matching
 * deprecated overload. That overload calls the ViewDataBinding helpers with this layout's id and
 * casts the result to this type.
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

public abstract class XtPluginActivityAlbumPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox idCb;

  @NonNull
  public final AppCompatTextView idCenterTitleTv;

  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final AppCompatImageView idDelIv;

  @NonNull
  public final LinearLayout idOpLayout;

  /**
   * This is the binding of the included page-load-status layout, not a plain view, so the views
   * inside it are reached through this object.
   */
  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idShareIv;

  @NonNull
  public final LinearLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final HackyViewPager idVp;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. A subclass
   * supplies the views already cast from its binding slots, in this parameter order.
   */
  public XtPluginActivityAlbumPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox idCb, AppCompatTextView idCenterTitleTv,
      AppCompatImageView idCloseIv, AppCompatImageView idDelIv, LinearLayout idOpLayout,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout, FrameLayout idRootLayout,
      AppCompatImageView idShareIv, LinearLayout idTitleLayout, AppCompatTextView idTitleTv,
      HackyViewPager idVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCb = idCb;
    this.idCenterTitleTv = idCenterTitleTv;
    this.idCloseIv = idCloseIv;
    this.idDelIv = idDelIv;
    this.idOpLayout = idOpLayout;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idRootLayout = idRootLayout;
    this.idShareIv = idShareIv;
    this.idTitleLayout = idTitleLayout;
    this.idTitleTv = idTitleTv;
    this.idVp = idVp;
  }

  @NonNull
  public static XtPluginActivityAlbumPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAlbumPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding mapper for the binding registered under this layout id and binds the
    // given view tree with it.
    return (XtPluginActivityAlbumPlayerBinding)bind(component, view, R.layout.xt_plugin_activity_album_player);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding helpers. When attachToRoot is false, root only
    // supplies layout parameters and the tree stays detached.
    return (XtPluginActivityAlbumPlayerBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_player, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached tree with no parent layout parameters
    // applied to its root.
    return (XtPluginActivityAlbumPlayerBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_player, null, false, component);
  }
}
