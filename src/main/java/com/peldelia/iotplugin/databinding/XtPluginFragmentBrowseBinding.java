/*
 * Holds typed references to the photo view, the play icon, the player container and the root
 * FrameLayout of the browse layout. Static factories inflate or bind
 * R.layout.xt_plugin_fragment_browse. The shorter inflate overloads fill in the default component,
 * a null parent and attachToRoot false before reaching inflateInternal, and the bind overloads
 * route to ViewDataBinding.bind with the same layout id. Here the root view itself is a public
 * field.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentBrowseBinding extends ViewDataBinding {
  /**
   * PhotoView from the chrisbanes photoview library, an ImageView that supports zooming.
   */
  @NonNull
  public final PhotoView idIv;

  @NonNull
  public final AppCompatImageView idPlayIv;

  @NonNull
  public final ConstraintLayout idPlayerLayout;

  /**
   * The layout's root, exposed as a field rather than only through getRoot.
   */
  @NonNull
  public final FrameLayout idRootLayout;

  /**
   * Parameters are alphabetical, so the root comes last.
   */
  public XtPluginFragmentBrowseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView idIv, AppCompatImageView idPlayIv,
      ConstraintLayout idPlayerLayout, FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIv = idIv;
    this.idPlayIv = idPlayIv;
    this.idPlayerLayout = idPlayerLayout;
    this.idRootLayout = idRootLayout;
  }

  /**
   * Full form; root and attachToRoot go to inflateInternal unchanged together with component.
   */
  @NonNull
  @Deprecated
  public static XtPluginFragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentBrowseBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_browse, root, attachToRoot, component);
  }

  /**
   * Resolves the default component, then inflates with no parent.
   */
  @NonNull
  public static XtPluginFragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginFragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentBrowseBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_browse, null, false, component);
  }

  public static XtPluginFragmentBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id.
   */
  @Deprecated
  public static XtPluginFragmentBrowseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentBrowseBinding)bind(component, view, R.layout.xt_plugin_fragment_browse);
  }
}
