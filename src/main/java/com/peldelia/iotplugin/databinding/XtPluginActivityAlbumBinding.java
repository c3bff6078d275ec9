/*
 * Declares the typed view holder for the xt_plugin_activity_album layout. Each public final field
 * is a view or a nested binding that a subclass passes in once through the constructor. The static
 * bind and inflate overloads are how callers get an instance. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads, which alone name
 * R.layout.xt_plugin_activity_album and call into ViewDataBinding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idArrowIv;

  @NonNull
  public final FrameLayout idContentLayout;

  /**
   * A nested binding for an included layout, not a plain view; the two fields below are nested
   * bindings too, and their views are reached through their own fields.
   */
  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final XtPluginViewPageNoResultStatusBinding idPageNoResultLayout;

  @NonNull
  public final XtPluginViewPageErrorStatusBinding idPagePageErrorLayout;

  @NonNull
  public final RecyclerView idRecycleView;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final LinearLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView tvAllDevice;

  /**
   * Only subclasses call this, with views already located; _localFieldCount sizes
   * ViewDataBinding's table of observed local fields, and the album implementation passes 3, one
   * per nested status binding.
   */
  public XtPluginActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idArrowIv, FrameLayout idContentLayout,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      XtPluginViewPageNoResultStatusBinding idPageNoResultLayout,
      XtPluginViewPageErrorStatusBinding idPagePageErrorLayout, RecyclerView idRecycleView,
      FrameLayout idRootLayout, LinearLayout idTitleLayout, AppCompatTextView tvAllDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idArrowIv = idArrowIv;
    this.idContentLayout = idContentLayout;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idPageNoResultLayout = idPageNoResultLayout;
    this.idPagePageErrorLayout = idPagePageErrorLayout;
    this.idRecycleView = idRecycleView;
    this.idRootLayout = idRootLayout;
    this.idTitleLayout = idTitleLayout;
    this.tvAllDevice = tvAllDevice;
  }

  /**
   * The view must have been inflated from xt_plugin_activity_album, because the layout id used
   * further down is fixed.
   */
  public static XtPluginActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityAlbumBinding)bind(component, view, R.layout.xt_plugin_activity_album);
  }

  @NonNull
  public static XtPluginActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.xt_plugin_activity_album, null, false, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload above with a null parent; attachToRoot true
    // adds the inflated root to root at once.
    return (XtPluginActivityAlbumBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album, root, attachToRoot, component);
  }
}
