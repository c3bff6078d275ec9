/*
 * Gives typed access to the eight views of the xt_plugin_item_playback_event_layout layout. These
 * are two RecyclerViews, a ScrollView, two LinearLayouts, two text views and a ConstraintLayout.
 * The inflate overloads create a fresh tree from that layout, and the bind overloads wrap a tree
 * the caller already holds. Either way the concrete subclass is built inside ViewDataBinding and
 * receives the views through the constructor. The layout id is the one link between these entry
 * points and the layout file, so all six overloads name the same id. If any of them pointed at
 * another layout, the result would not be an instance of this class.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;

/**
 * The fields are final and annotated non-null, so code holding the binding may use them without
 * null checks once construction has finished.
 */
public abstract class XtPluginItemPlaybackEventLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idEventFilterRv;

  @NonNull
  public final RecyclerView idFaceFilterRv;

  @NonNull
  public final AppCompatTextView idFaceManagerTv;

  @NonNull
  public final LinearLayout idFaceTopLayout;

  @NonNull
  public final LinearLayout idFilterLayout;

  @NonNull
  public final ScrollView idScrollView;

  @NonNull
  public final TextView noFaceTv;

  /**
   * Declared last, but assigned first in the constructor. The order of assignment has no effect,
   * since no assignment reads another field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idLocalPlaybackCl;

  public XtPluginItemPlaybackEventLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView idEventFilterRv, RecyclerView idFaceFilterRv,
      AppCompatTextView idFaceManagerTv, LinearLayout idFaceTopLayout, LinearLayout idFilterLayout,
      ScrollView idScrollView, TextView noFaceTv,
      androidx.constraintlayout.widget.ConstraintLayout idLocalPlaybackCl) {
    // The base constructor runs first and receives the local field count, which is the number of
    // observed fields. The subclass always passes 0 for it.
    super(_bindingComponent, _root, _localFieldCount);
    this.idLocalPlaybackCl = idLocalPlaybackCl;
    this.idEventFilterRv = idEventFilterRv;
    this.idFaceFilterRv = idFaceFilterRv;
    this.idFaceManagerTv = idFaceManagerTv;
    this.idFaceTopLayout = idFaceTopLayout;
    this.idFilterLayout = idFilterLayout;
    this.idScrollView = idScrollView;
    this.noFaceTv = noFaceTv;
  }

  @NonNull
  public static XtPluginItemPlaybackEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null. The four-argument form
    // is deprecated because it accepts a component of any type as a plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemPlaybackEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginItemPlaybackEventLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_playback_event_layout, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemPlaybackEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root to a
    // container before it appears on screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemPlaybackEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false keeps the new tree detached, and no LayoutParams are created for its
    // outer view.
    return ViewDataBinding.<XtPluginItemPlaybackEventLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_playback_event_layout, null, false, component);
  }

  public static XtPluginItemPlaybackEventLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemPlaybackEventLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the shared bind to this type. The view passed in must be the root
    // inflated from this layout.
    return (XtPluginItemPlaybackEventLayoutBinding)bind(component, view, R.layout.xt_plugin_item_playback_event_layout);
  }
}
