/*
 * Typed view holder for the item_linear_event_item layout. It exposes a thumbnail, an event type
 * image, a summary and a time text, a break-event container, a shadow-icon container, a
 * RecyclerView for event types, and a selection mask with a check icon. Callers inflate the layout
 * or bind an existing view through the static methods. These route through ViewDataBinding with
 * this layout id and cast the result to this type, and the constructor assigns each view to its
 * final field once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrano.widget_gw_business.R_2;

public abstract class ItemLinearEventItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEventSelect;

  @NonNull
  public final ImageView ivEventThumb;

  @NonNull
  public final ImageView ivEventType;

  @NonNull
  public final LinearLayout llBreakEvent;

  @NonNull
  public final LinearLayout llShadowIcon;

  /**
   * A plain RecyclerView here, whereas the cloud playback event item uses UnDispatchRecyclerView
   * for its event type lists.
   */
  @NonNull
  public final RecyclerView rvEventType;

  @NonNull
  public final TextView tvEventSummary;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final View viewSelectMask;

  /**
   * Receives nine views, already resolved, in the order declared here and forwards
   * _localFieldCount to ViewDataBinding unchanged.
   */
  public ItemLinearEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEventSelect, ImageView ivEventThumb, ImageView ivEventType,
      LinearLayout llBreakEvent, LinearLayout llShadowIcon, RecyclerView rvEventType,
      TextView tvEventSummary, TextView tvEventTime, View viewSelectMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEventSelect = ivEventSelect;
    this.ivEventThumb = ivEventThumb;
    this.ivEventType = ivEventType;
    this.llBreakEvent = llBreakEvent;
    this.llShadowIcon = llShadowIcon;
    this.rvEventType = rvEventType;
    this.tvEventSummary = tvEventSummary;
    this.tvEventTime = tvEventTime;
    this.viewSelectMask = viewSelectMask;
  }

  /**
   * Delegates with the default binding component; the view must belong to item_linear_event_item
   * for the cast in the overload to succeed.
   */
  public static ItemLinearEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinearEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with the default component; root may be null, in which
    // case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLinearEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLinearEventItemBinding)bind(component, view, R_2.layout.item_linear_event_item);
  }

  @Deprecated
  @NonNull
  public static ItemLinearEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the item_linear_event_item layout id and casts the binding ViewDataBinding builds
    // for it.
    return (ItemLinearEventItemBinding)inflateInternal(inflater, R_2.layout.item_linear_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinearEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the null root and false attachToRoot are fixed by the overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemLinearEventItemBinding)inflateInternal(inflater, R_2.layout.item_linear_event_item, null, false, component);
  }
}
