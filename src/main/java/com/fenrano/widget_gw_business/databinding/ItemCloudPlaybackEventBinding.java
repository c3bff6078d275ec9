/*
 * Typed view holder for the item_cloud_playback_event layout. It holds a card with an event image,
 * break markers, an event type icon and an event time, plus an AlarmSeekBar, a selection mask with
 * a check icon, and separate cloud and SD card containers. Each of the cloud and local sections
 * has its own UnDispatchRecyclerView for event types. Instances come from the static inflate and
 * bind methods, which route through ViewDataBinding with this layout id and cast the result. The
 * constructor only stores the sixteen views it is given, so every field is set once and never
 * reassigned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.landalia.alarm_seek_bar.AlarmSeekBar;
import com.landalia.undispathchrecycler.UnDispatchRecyclerView;
import com.fenrano.widget_gw_business.R_2;

public abstract class ItemCloudPlaybackEventBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout clCloudPlaybackEvent;

  @NonNull
  public final ConstraintLayout clEvent;

  /**
   * Root container of the layout: the concrete subclass fills this field from slot 0 of its
   * bindings array, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemAlarm;

  /**
   * The SD card section sits alongside the cloud section, so both can be reached from one binding
   * and shown or hidden independently.
   */
  @NonNull
  public final ConstraintLayout clSdcardPlaybackEvent;

  @NonNull
  public final ImageView ivBreakEvent;

  @NonNull
  public final ImageView ivBreakEventQa;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final AppCompatImageView ivEventSelect;

  @NonNull
  public final ImageView ivEventType;

  @NonNull
  public final UnDispatchRecyclerView rvCloudEventType;

  @NonNull
  public final UnDispatchRecyclerView rvLocalEventType;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AlarmSeekBar videoSeek;

  @NonNull
  public final View viewSelectMask;

  /**
   * Takes sixteen views in the order declared here. ItemCloudPlaybackEventBindingImpl passes them
   * from the matching slots of its bindings array and passes 0 as _localFieldCount.
   */
  public ItemCloudPlaybackEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, LinearLayout clCloudPlaybackEvent,
      ConstraintLayout clEvent, ConstraintLayout clItemAlarm, ConstraintLayout clSdcardPlaybackEvent,
      ImageView ivBreakEvent, ImageView ivBreakEventQa, ImageView ivEvent,
      AppCompatImageView ivEventSelect, ImageView ivEventType, UnDispatchRecyclerView rvCloudEventType,
      UnDispatchRecyclerView rvLocalEventType, TextView tvEventTime,
      AppCompatTextView tvTime, AlarmSeekBar videoSeek, View viewSelectMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clCloudPlaybackEvent = clCloudPlaybackEvent;
    this.clEvent = clEvent;
    this.clItemAlarm = clItemAlarm;
    this.clSdcardPlaybackEvent = clSdcardPlaybackEvent;
    this.ivBreakEvent = ivBreakEvent;
    this.ivBreakEventQa = ivBreakEventQa;
    this.ivEvent = ivEvent;
    this.ivEventSelect = ivEventSelect;
    this.ivEventType = ivEventType;
    this.rvCloudEventType = rvCloudEventType;
    this.rvLocalEventType = rvLocalEventType;
    this.tvEventTime = tvEventTime;
    this.tvTime = tvTime;
    this.videoSeek = videoSeek;
    this.viewSelectMask = viewSelectMask;
  }

  /**
   * Delegates to the deprecated overload with the default binding component, which binds against
   * the item_cloud_playback_event layout id.
   */
  public static ItemCloudPlaybackEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudPlaybackEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component; attachToRoot decides
    // whether the item is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudPlaybackEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the subclass registered for
    // item_cloud_playback_event. A view from another layout would not yield this type.
    return (ItemCloudPlaybackEventBinding)bind(component, view, R_2.layout.item_cloud_playback_event);
  }

  @Deprecated
  @NonNull
  public static ItemCloudPlaybackEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCloudPlaybackEventBinding)inflateInternal(inflater, R_2.layout.item_cloud_playback_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudPlaybackEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the item view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudPlaybackEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCloudPlaybackEventBinding)inflateInternal(inflater, R_2.layout.item_cloud_playback_event, null, false, component);
  }
}
