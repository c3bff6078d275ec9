/*
 * Abstract base for the binding of R.layout.xt_plugin_activity_album_share, holding a public final
 * reference to each view with an id. This layout has no included bindings. Static factories either
 * inflate the layout or bind an existing view tree. Each factory without a component argument
 * passes DataBindingUtil's default component to the matching deprecated overload. That overload
 * calls the ViewDataBinding helpers with this layout's id and casts the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginActivityAlbumShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idDelIv;

  @NonNull
  public final AppCompatTextView idDelTv;

  /**
   * Typed as a plain View, so no subclass-specific methods are available on it.
   */
  @NonNull
  public final View idGuideline;

  @NonNull
  public final GlideImageView idIv;

  @NonNull
  public final ConstraintLayout idOperationLayout;

  @NonNull
  public final AppCompatImageView idPlayIv;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idShareIv;

  @NonNull
  public final AppCompatTextView idShareTv;

  /**
   * A subclass supplies each view already cast from its binding slot, in this parameter order.
   * _localFieldCount is how many observable local fields ViewDataBinding tracks.
   */
  public XtPluginActivityAlbumShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idDelIv, AppCompatTextView idDelTv, View idGuideline,
      GlideImageView idIv, ConstraintLayout idOperationLayout, AppCompatImageView idPlayIv,
      FrameLayout idRootLayout, AppCompatImageView idShareIv, AppCompatTextView idShareTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idDelIv = idDelIv;
    this.idDelTv = idDelTv;
    this.idGuideline = idGuideline;
    this.idIv = idIv;
    this.idOperationLayout = idOperationLayout;
    this.idPlayIv = idPlayIv;
    this.idRootLayout = idRootLayout;
    this.idShareIv = idShareIv;
    this.idShareTv = idShareTv;
  }

  @NonNull
  public static XtPluginActivityAlbumShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAlbumShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding mapper for the binding registered under this layout id and binds the
    // given view tree with it.
    return (XtPluginActivityAlbumShareBinding)bind(component, view, R.layout.xt_plugin_activity_album_share);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding helpers. When attachToRoot is false, root only
    // supplies layout parameters.
    return (XtPluginActivityAlbumShareBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_share, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters on its root.
    return (XtPluginActivityAlbumShareBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_album_share, null, false, component);
  }
}
