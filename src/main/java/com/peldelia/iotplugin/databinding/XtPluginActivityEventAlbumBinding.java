/*
 * Abstract binding for the xt_plugin_activity_event_album layout. It exposes two RecyclerViews,
 * two text views, a LinearLayout and four nested bindings for included status layouts. Static
 * inflate and bind methods reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. Overloads that take no component fill in DataBindingUtil's default one. The
 * constructor only stores the views the subclass maps from the inflated tree, so every field is
 * fixed after construction.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityEventAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idFaceEventRv;

  /**
   * Nested binding for an included layout rather than a plain view, so its own views are reached
   * through this object. The subclass forwards invalidation, pending checks and lifecycle owners
   * to it.
   */
  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout;

  @NonNull
  public final XtPluginViewPageNoDataStatusBinding noDataLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView videoConvertRv;

  @NonNull
  public final AppCompatTextView videoConvertTv;

  @NonNull
  public final AppCompatTextView videoFaceEventTv;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the subclass
   * passes 4, one per nested status binding handled in its onFieldChange.
   */
  public XtPluginActivityEventAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView idFaceEventRv,
      XtPluginViewLoadFailStatusBinding idLoadFailLayout,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout,
      XtPluginViewPageNoDataStatusBinding noDataLayout, LinearLayout rootLayout,
      RecyclerView videoConvertRv, AppCompatTextView videoConvertTv,
      AppCompatTextView videoFaceEventTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFaceEventRv = idFaceEventRv;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idPageNoRecordLayout = idPageNoRecordLayout;
    this.noDataLayout = noDataLayout;
    this.rootLayout = rootLayout;
    this.videoConvertRv = videoConvertRv;
    this.videoConvertTv = videoConvertTv;
    this.videoFaceEventTv = videoFaceEventTv;
  }

  @NonNull
  public static XtPluginActivityEventAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityEventAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller attaches the root.
    return ViewDataBinding.<XtPluginActivityEventAlbumBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_event_album, null, false, component);
  }

  @NonNull
  public static XtPluginActivityEventAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityEventAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<XtPluginActivityEventAlbumBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_event_album, root, attachToRoot, component);
  }

  public static XtPluginActivityEventAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityEventAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout, reusing that view tree instead of
    // inflating a new one.
    return (XtPluginActivityEventAlbumBinding)bind(component, view, R.layout.xt_plugin_activity_event_album);
  }
}
