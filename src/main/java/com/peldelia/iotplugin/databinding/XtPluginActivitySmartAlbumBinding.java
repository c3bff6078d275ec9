/*
 * Declares the typed fields of the smart album screen, including four nested bindings for its
 * loading, load-failure, no-record and no-data views. It also provides the static entry points
 * that inflate or bind that layout. Each inflate overload reaches inflateInternal with the
 * xt_plugin_activity_smart_album layout id, and each bind overload reaches the library's bind with
 * the same id. The overloads without a component pass DataBindingUtil's default component. A
 * concrete subclass hands every view to the constructor, which stores each one in a final field
 * exactly once.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} that has `id` in the view hierarchy. For each of
 * the views, it stores the view as a field. The views are accessed by the `id`.
 *
 * The binding instance is created by {@link #inflate} or by {@link #bind(View view)}.
 */
public abstract class XtPluginActivitySmartAlbumBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView analysisTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView analysisVideoTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView analysisVideoUnit;

  /**
   * Like the other text fields, it is only a view reference; nothing in this class writes a value
   * to it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView analyzableCount;

  @NonNull
  public final android.widget.TextView day;

  @NonNull
  public final android.widget.LinearLayout filterLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idFaceEventRv;

  /**
   * Each included layout is exposed as its own binding object, so its views are reached through
   * that binding's fields rather than through fields of this class.
   */
  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView modelRv;

  @NonNull
  public final android.widget.TextView month;

  @NonNull
  public final XtPluginViewPageNoDataStatusBinding noDataLayout;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.ImageView smartTrustIv;

  @NonNull
  public final android.widget.TextView year;

  /**
   * This constructor is to be used by data binding only.
   */
  public XtPluginActivitySmartAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatTextView analysisTv,
      androidx.appcompat.widget.AppCompatTextView analysisVideoTv,
      androidx.appcompat.widget.AppCompatTextView analysisVideoUnit,
      androidx.appcompat.widget.AppCompatTextView analyzableCount, android.widget.TextView day,
      android.widget.LinearLayout filterLayout,
      androidx.recyclerview.widget.RecyclerView idFaceEventRv,
      XtPluginViewLoadFailStatusBinding idLoadFailLayout,
      XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout,
      androidx.recyclerview.widget.RecyclerView modelRv, android.widget.TextView month,
      XtPluginViewPageNoDataStatusBinding noDataLayout, android.widget.LinearLayout rootLayout,
      android.widget.ImageView smartTrustIv, android.widget.TextView year) {
    // The base class sizes its tracking of observable fields from the local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisTv = analysisTv;
    this.analysisVideoTv = analysisVideoTv;
    this.analysisVideoUnit = analysisVideoUnit;
    this.analyzableCount = analyzableCount;
    this.day = day;
    this.filterLayout = filterLayout;
    this.idFaceEventRv = idFaceEventRv;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idPageNoRecordLayout = idPageNoRecordLayout;
    this.modelRv = modelRv;
    this.month = month;
    this.noDataLayout = noDataLayout;
    this.rootLayout = rootLayout;
    this.smartTrustIv = smartTrustIv;
    this.year = year;
  }

  /**
   * The parent only supplies layout parameters unless attachToParent is true, in which case the
   * root is also added to it.
   */
  @NonNull
  public static XtPluginActivitySmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the smart album layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<XtPluginActivitySmartAlbumBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_smart_album, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivitySmartAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes take effect
    // only when it is later added to a container.
    return ViewDataBinding.<XtPluginActivitySmartAlbumBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_smart_album, null, false, component);
  }

  public static XtPluginActivitySmartAlbumBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivitySmartAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the matching implementation for the view, and the cast
    // depends on the view having been inflated from this layout.
    return (XtPluginActivitySmartAlbumBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_smart_album);
  }
}
