/*
 * Holds typed references to the views and four included status sub-bindings of the role event
 * layout, and supplies static factories that inflate
 * R.layout.xt_plugin_activity_ai_album_role_event or attach to a view already inflated from it.
 * Each factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind, where the data
 * binding mapper creates the concrete subclass. That subclass fills every final field through the
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginActivityAiAlbumRoleEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as an image view, so code treating it as a text input would fail on a cast.
   */
  @NonNull
  public final AppCompatImageView editNameEt;

  @NonNull
  public final RecyclerView idFaceEventRv;

  /**
   * A project widget type, so image loading for this slot goes through that class's own API.
   */
  @NonNull
  public final GlideImageView idGlideIv;

  /**
   * An included layout binding; together with idPageLoadLayout, idPageNoRecordLayout and
   * noDataLayout it makes four nested bindings, reached through their getRoot() or their own
   * fields.
   */
  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final AppCompatTextView idNameTv;

  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout;

  @NonNull
  public final XtPluginViewPageNoDataStatusBinding noDataLayout;

  @NonNull
  public final AppCompatTextView totalEventCountTv;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for change tracking;
   * the subclass chooses it.
   */
  public XtPluginActivityAiAlbumRoleEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cameraIcon, LinearLayout contentLayout,
      AppCompatImageView editNameEt, RecyclerView idFaceEventRv, GlideImageView idGlideIv,
      XtPluginViewLoadFailStatusBinding idLoadFailLayout, AppCompatTextView idNameTv,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout,
      XtPluginViewPageNoDataStatusBinding noDataLayout, AppCompatTextView totalEventCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraIcon = cameraIcon;
    this.contentLayout = contentLayout;
    this.editNameEt = editNameEt;
    this.idFaceEventRv = idFaceEventRv;
    this.idGlideIv = idGlideIv;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idNameTv = idNameTv;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idPageNoRecordLayout = idPageNoRecordLayout;
    this.noDataLayout = noDataLayout;
    this.totalEventCountTv = totalEventCountTv;
  }

  @NonNull
  public static XtPluginActivityAiAlbumRoleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiAlbumRoleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return this binding type directly.
    return ViewDataBinding.<XtPluginActivityAiAlbumRoleEventBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_role_event, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAiAlbumRoleEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiAlbumRoleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied and the root is not attached.
    return ViewDataBinding.<XtPluginActivityAiAlbumRoleEventBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_role_event, null, false, component);
  }

  /**
   * The view must be the root of this layout for the mapper to return a matching binding.
   */
  public static XtPluginActivityAiAlbumRoleEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAiAlbumRoleEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (XtPluginActivityAiAlbumRoleEventBinding)bind(component, view, R.layout.xt_plugin_activity_ai_album_role_event);
  }
}
