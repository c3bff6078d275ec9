/*
 * Declares the seven views of the xt_plugin_activity_ai_album_choose_event layout: two image
 * views, two text views, a LinearLayout, a plain View and a RecyclerView. The static inflate and
 * bind methods pass the layout id to ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() instead.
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

public abstract class XtPluginActivityAiAlbumChooseEventBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idChooseIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idChooseTv;

  @NonNull
  public final android.widget.LinearLayout idContentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idDelIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idDelTv;

  /**
   * Typed as a plain View, so it offers no view-specific methods without a cast.
   */
  @NonNull
  public final android.view.View idGuideline;

  /**
   * The list view. This binding does not set its adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRv;

  /**
   * The seven views arrive in a fixed order. idChooseIv and idDelIv share a type, as do idChooseTv
   * and idDelTv, so a swapped argument still compiles but binds the wrong view.
   */
  public XtPluginActivityAiAlbumChooseEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView idChooseIv,
      androidx.appcompat.widget.AppCompatTextView idChooseTv,
      android.widget.LinearLayout idContentLayout,
      androidx.appcompat.widget.AppCompatImageView idDelIv,
      androidx.appcompat.widget.AppCompatTextView idDelTv,
      android.view.View idGuideline,
      androidx.recyclerview.widget.RecyclerView idRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idChooseIv = idChooseIv;
    this.idChooseTv = idChooseTv;
    this.idContentLayout = idContentLayout;
    this.idDelIv = idDelIv;
    this.idDelTv = idDelTv;
    this.idGuideline = idGuideline;
    this.idRv = idRv;
  }

  @NonNull
  public static XtPluginActivityAiAlbumChooseEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root. If false, root, when given, is
    // only used to resolve layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAiAlbumChooseEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with a null parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginActivityAiAlbumChooseEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAiAlbumChooseEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAiAlbumChooseEventBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_choose_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAiAlbumChooseEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAiAlbumChooseEventBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_choose_event, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityAiAlbumChooseEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null, and the cast expects the view to have been inflated from this
    // layout.
    return (XtPluginActivityAiAlbumChooseEventBinding)bind(component, view, R.layout.xt_plugin_activity_ai_album_choose_event);
  }
}
