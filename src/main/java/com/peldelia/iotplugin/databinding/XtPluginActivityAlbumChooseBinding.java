/*
 * Declares the typed view holder for the xt_plugin_activity_album_choose layout. It has eight
 * public final fields, among them the checkbox idChooseIv, the RecyclerView idRv and a nested
 * binding for an included page-load status layout. A subclass supplies them once through the
 * constructor. The static bind and inflate overloads produce instances: the short ones add
 * DataBindingUtil's default component and forward to the deprecated ones, which carry the fixed
 * layout id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityAlbumChooseBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatCheckBox, so its checked state and listeners come from the CompoundButton
   * API.
   */
  @NonNull
  public final AppCompatCheckBox idChooseIv;

  @NonNull
  public final AppCompatTextView idChooseTv;

  @NonNull
  public final FrameLayout idContentLayout;

  @NonNull
  public final AppCompatImageView idDelIv;

  @NonNull
  public final AppCompatTextView idDelTv;

  /**
   * Plain View type; cast it before using any subtype methods.
   */
  @NonNull
  public final View idGuideline;

  /**
   * A nested binding, not a view; the included layout's views are reached through its own fields.
   */
  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final RecyclerView idRv;

  /**
   * A subclass passes views in this parameter order; _localFieldCount sizes ViewDataBinding's
   * table of observed local fields.
   */
  public XtPluginActivityAlbumChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox idChooseIv, AppCompatTextView idChooseTv,
      FrameLayout idContentLayout, AppCompatImageView idDelIv, AppCompatTextView idDelTv,
      View idGuideline, XtPluginViewPageLoadStatusBinding idPageLoadLayout, RecyclerView idRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idChooseIv = idChooseIv;
    this.idChooseTv = idChooseTv;
    this.idContentLayout = idContentLayout;
    this.idDelIv = idDelIv;
    this.idDelTv = idDelTv;
    this.idGuideline = idGuideline;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idRv = idRv;
  }

  /**
   * The view passed must have been inflated from xt_plugin_activity_album_choose, since the layout
   * id used further down is fixed.
   */
  public static XtPluginActivityAlbumChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAlbumChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAlbumChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityAlbumChooseBinding)bind(component, view, R.layout.xt_plugin_activity_album_choose);
  }

  @NonNull
  public static XtPluginActivityAlbumChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no parent layout params are applied until the caller adds the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.xt_plugin_activity_album_choose, null, false, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root immediately; with a null root nothing is
    // attached.
    return (XtPluginActivityAlbumChooseBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_choose, root, attachToRoot, component);
  }
}
