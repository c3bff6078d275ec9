/*
 * Holds typed references to every view and included sub-binding of the fragment_v_playback layout,
 * plus static factories that produce them. The inflate overloads inflate that layout, optionally
 * into a parent, and return the concrete binding. bind wraps a view tree that is already inflated.
 * The overloads without a component argument use DataBindingUtil's default component and delegate
 * to the deprecated overloads that take one. Every field is final and set once in the constructor,
 * so a subclass must supply all views up front.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackBottomView;
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackStatusView;
import com.landalia.compo_impl_monitor_playback.ui.widget.VideoProTextView;
import com.landalia.compo_impl_monitor_playback.ui.widget.function_view.PlaybackLandFunView;
import com.landalia.compo_impl_monitor_playback.ui.widget.function_view.PlaybackPortraitFunView;
import com.landalia.compo_impl_monitor_playback.ui.widget.rate_view.PlaybackLandRateView;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.landalia.widget_common.scroll.GwScrollView;
import com.landalia.widget_common.widget.AIDefinitionProcessView;
import com.landalia.widget_event_type_view.EventTypeView;

/**
 * The class is abstract, so instances come from a subclass returned by inflate or bind.
 */
public abstract class FragmentVPlaybackBinding extends ViewDataBinding {

  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final EventTypeView evAlarmType;

  @NonNull
  public final GwHorizontalScrollview eventScroll;

  @NonNull
  public final FrameLayout flLandTimeParent;

  @NonNull
  public final FrameLayout flPorTimeParent;

  @NonNull
  public final ImageView ivLandAov;

  @NonNull
  public final ImageView ivPorAov;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final ImageView ivVerticalFullTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Holds the binding of an included layout rather than a view; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutConfirmDownLoadBinding layoutConfirmDownload;

  /**
   * Also the binding of an included layout, so its views are accessed through this object, not
   * through this class.
   */
  @NonNull
  public final LayoutEventBinding layoutEvent;

  @NonNull
  public final PlaybackBottomView layoutEventErrorBottom;

  @NonNull
  public final CloudPlayerLayout layoutPlayer;

  @NonNull
  public final LinearLayout llDateParent;

  @NonNull
  public final LinearLayout llVerticalFullTitle;

  @NonNull
  public final RelativeLayout rlPlayerParent;

  @NonNull
  public final TextView tvFilterDate;

  @NonNull
  public final TextView tvVerticalFullTitle;

  @NonNull
  public final VideoProTextView tvVideoPro;

  @NonNull
  public final AIDefinitionProcessView vAiProgress;

  @NonNull
  public final GwScrollView videoScroll;

  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final DateScrollView viewDateScroll;

  @NonNull
  public final PlaybackLandFunView viewLandFun;

  @NonNull
  public final PlaybackLandRateView viewLandRate;

  /**
   * Typed only as View, so any view class in the layout can fill this slot; callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View viewLineF5f5f5;

  @NonNull
  public final PlaybackPortraitFunView viewPortraitFun;

  @NonNull
  public final TimeRuleView viewRuler;

  @NonNull
  public final PlaybackStatusView viewStatus;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass will register.
   * The view arguments are stored in the fields below without checks.
   */
  public FragmentVPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap, EventTypeView evAlarmType, GwHorizontalScrollview eventScroll,
      FrameLayout flLandTimeParent, FrameLayout flPorTimeParent, ImageView ivLandAov, ImageView ivPorAov,
      ImageView ivShowMore, ImageView ivVerticalFullTitle, LinearLayout layoutBottom,
      LayoutConfirmDownLoadBinding layoutConfirmDownload, LayoutEventBinding layoutEvent,
      PlaybackBottomView layoutEventErrorBottom, CloudPlayerLayout layoutPlayer, LinearLayout llDateParent,
      LinearLayout llVerticalFullTitle, RelativeLayout rlPlayerParent, TextView tvFilterDate,
      TextView tvVerticalFullTitle, VideoProTextView tvVideoPro, AIDefinitionProcessView vAiProgress,
      GwScrollView videoScroll, RelativeLayout viewContainer, DateScrollView viewDateScroll,
      PlaybackLandFunView viewLandFun, PlaybackLandRateView viewLandRate, View viewLineF5f5f5,
      PlaybackPortraitFunView viewPortraitFun, TimeRuleView viewRuler, PlaybackStatusView viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnap = animSnap;
    this.evAlarmType = evAlarmType;
    this.eventScroll = eventScroll;
    this.flLandTimeParent = flLandTimeParent;
    this.flPorTimeParent = flPorTimeParent;
    this.ivLandAov = ivLandAov;
    this.ivPorAov = ivPorAov;
    this.ivShowMore = ivShowMore;
    this.ivVerticalFullTitle = ivVerticalFullTitle;
    this.layoutBottom = layoutBottom;
    this.layoutConfirmDownload = layoutConfirmDownload;
    this.layoutEvent = layoutEvent;
    this.layoutEventErrorBottom = layoutEventErrorBottom;
    this.layoutPlayer = layoutPlayer;
    this.llDateParent = llDateParent;
    this.llVerticalFullTitle = llVerticalFullTitle;
    this.rlPlayerParent = rlPlayerParent;
    this.tvFilterDate = tvFilterDate;
    this.tvVerticalFullTitle = tvVerticalFullTitle;
    this.tvVideoPro = tvVideoPro;
    this.vAiProgress = vAiProgress;
    this.videoScroll = videoScroll;
    this.viewContainer = viewContainer;
    this.viewDateScroll = viewDateScroll;
    this.viewLandFun = viewLandFun;
    this.viewLandRate = viewLandRate;
    this.viewLineF5f5f5 = viewLineF5f5f5;
    this.viewPortraitFun = viewPortraitFun;
    this.viewRuler = viewRuler;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static FragmentVPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated standalone. The caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentVPlaybackBinding>inflateInternal(inflater, R_2.layout.fragment_v_playback, null, false, component);
  }

  @NonNull
  public static FragmentVPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentVPlaybackBinding>inflateInternal(inflater, R_2.layout.fragment_v_playback, root, attachToRoot, component);
  }

  public static FragmentVPlaybackBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_v_playback, since that layout id is
    // passed to identify which binding to build.
    return (FragmentVPlaybackBinding)bind(component, view, R_2.layout.fragment_v_playback);
  }
}
