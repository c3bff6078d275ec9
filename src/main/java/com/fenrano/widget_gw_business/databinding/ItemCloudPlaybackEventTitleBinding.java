/*
 * Typed view holder for the item_cloud_playback_event_title layout. It exposes an hour text, a
 * time-and-arrow container with an arrow image, and a change-mode image. As with the other
 * bindings here, callers inflate the layout or bind an existing view, and ViewDataBinding supplies
 * the concrete subclass, which fills the four final fields through the constructor.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;

public abstract class ItemCloudPlaybackEventTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivChangeMode;

  @NonNull
  public final LinearLayout llTimeArrow;

  @NonNull
  public final TextView tvEventHour;

  /**
   * Stores the four views as given. ItemCloudPlaybackEventTitleBindingImpl supplies them from
   * slots 3, 4, 1 and 2 of its bindings array, in that order.
   */
  public ItemCloudPlaybackEventTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, ImageView ivChangeMode,
      LinearLayout llTimeArrow, TextView tvEventHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivChangeMode = ivChangeMode;
    this.llTimeArrow = llTimeArrow;
    this.tvEventHour = tvEventHour;
  }

  /**
   * Delegates with the default binding component to the overload that binds against the
   * item_cloud_playback_event_title layout id.
   */
  public static ItemCloudPlaybackEventTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudPlaybackEventTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated header is added to root
    // before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudPlaybackEventTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCloudPlaybackEventTitleBinding)bind(component, view, R_2.layout.item_cloud_playback_event_title);
  }

  @Deprecated
  @NonNull
  public static ItemCloudPlaybackEventTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCloudPlaybackEventTitleBinding)inflateInternal(inflater, R_2.layout.item_cloud_playback_event_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudPlaybackEventTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudPlaybackEventTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCloudPlaybackEventTitleBinding)inflateInternal(inflater, R_2.layout.item_cloud_playback_event_title, null, false, component);
  }
}
