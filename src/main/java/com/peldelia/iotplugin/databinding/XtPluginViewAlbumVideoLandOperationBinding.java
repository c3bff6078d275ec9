/*
 * Typed access to the xt_plugin_view_album_video_land_operation layout, whose child views are held
 * as final fields: a FrameLayout, three AppCompatImageViews, two AppCompatTextViews and a SeekBar.
 * The values reach the fields only through the constructor, which a subclass calls with the views
 * it found by id. The short inflate and bind overloads supply DataBindingUtil's default component
 * and forward to the deprecated ones, which pass the layout resource to ViewDataBinding. Callers
 * get the fields after inflate or bind returns and read them directly, with no lookup by id.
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

public abstract class XtPluginViewAlbumVideoLandOperationBinding extends ViewDataBinding {
  /**
   * Each of the seven view fields is final, assigned once in the constructor, and annotated
   * NonNull so callers use it without a null check.
   */
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idSoundIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idLeftTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idRightTv;

  /**
   * Plain SeekBar reference; nothing in this type sets its range or listeners.
   */
  @NonNull
  public final android.widget.SeekBar idVideoProgressSeek;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idPlayPauseIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idFullScreenIv;

  /**
   * Views arrive in field order; the subclass passes them from bindings[1] through bindings[7] of
   * its mapped array.
   */
  public XtPluginViewAlbumVideoLandOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      androidx.appcompat.widget.AppCompatImageView idSoundIv,
      androidx.appcompat.widget.AppCompatTextView idLeftTv,
      androidx.appcompat.widget.AppCompatTextView idRightTv,
      android.widget.SeekBar idVideoProgressSeek,
      androidx.appcompat.widget.AppCompatImageView idPlayPauseIv,
      androidx.appcompat.widget.AppCompatImageView idFullScreenIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idSoundIv = idSoundIv;
    this.idLeftTv = idLeftTv;
    this.idRightTv = idRightTv;
    this.idVideoProgressSeek = idVideoProgressSeek;
    this.idPlayPauseIv = idPlayPauseIv;
    this.idFullScreenIv = idFullScreenIv;
  }

  @NonNull
  public static XtPluginViewAlbumVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewAlbumVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewAlbumVideoLandOperationBinding bind(@NonNull View view) {
    // The view must have been inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewAlbumVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; with attachToRoot false, a
    // non-null root only supplies layout params.
    return ViewDataBinding.<XtPluginViewAlbumVideoLandOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_view_album_video_land_operation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewAlbumVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params on the layout's root element are not applied.
    return ViewDataBinding.<XtPluginViewAlbumVideoLandOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_view_album_video_land_operation, null, false, component);
  }

  @Deprecated
  public static XtPluginViewAlbumVideoLandOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource id selects which binding is built for the view; the cast narrows the
    // result to this type.
    return (XtPluginViewAlbumVideoLandOperationBinding)bind(component, view, R.layout.xt_plugin_view_album_video_land_operation);
  }
}
