/*
 * Gives typed access to the nine views of the album event item layout and offers static ways to
 * create a binding for it or attach one to an existing view. The inflate overloads inflate
 * R.layout.xt_plugin_item_album_event_item_layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and then call the deprecated ones that take it. The
 * constructor only stores the views it receives, and XtPluginItemAlbumEventItemLayoutBindingImpl
 * passes the views it looked up by slot, for example idDownloadIv from slot 5.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginItemAlbumEventItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idDownloadIv;

  @NonNull
  public final AppCompatImageView idFavorIv;

  @NonNull
  public final View idFrameView;

  @NonNull
  public final GlideImageView idImgIv;

  @NonNull
  public final CheckBox idItemCb;

  @NonNull
  public final AppCompatImageView idPlayIv;

  /**
   * Root of the layout: the Impl passes slot 0 of its lookup array here, which mapBindings
   * reserves for the root view.
   */
  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final AppCompatTextView idTimeTv;

  @NonNull
  public final AppCompatImageView idToBigIv;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the Impl passes 0.
   * Each final field is assigned once here, after super has taken the root.
   */
  public XtPluginItemAlbumEventItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idDownloadIv, AppCompatImageView idFavorIv,
      View idFrameView, GlideImageView idImgIv, CheckBox idItemCb, AppCompatImageView idPlayIv,
      ConstraintLayout idRootLayout, AppCompatTextView idTimeTv, AppCompatImageView idToBigIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idDownloadIv = idDownloadIv;
    this.idFavorIv = idFavorIv;
    this.idFrameView = idFrameView;
    this.idImgIv = idImgIv;
    this.idItemCb = idItemCb;
    this.idPlayIv = idPlayIv;
    this.idRootLayout = idRootLayout;
    this.idTimeTv = idTimeTv;
    this.idToBigIv = idToBigIv;
  }

  @NonNull
  public static XtPluginItemAlbumEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemAlbumEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<XtPluginItemAlbumEventItemLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_album_event_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemAlbumEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemAlbumEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the views come back detached and without
    // parent layout parameters until the caller adds them.
    return ViewDataBinding.<XtPluginItemAlbumEventItemLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_album_event_item_layout, null, false, component);
  }

  public static XtPluginItemAlbumEventItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemAlbumEventItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the inherited bind with this layout id, and the cast assumes view is the root
    // of this layout.
    return (XtPluginItemAlbumEventItemLayoutBinding)bind(component, view, R.layout.xt_plugin_item_album_event_item_layout);
  }
}
