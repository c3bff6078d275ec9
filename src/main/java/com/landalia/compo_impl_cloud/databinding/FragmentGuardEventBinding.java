/*
 * Holds twenty-eight views of the fragment_guard_event layout as public final fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument fills in DataBindingUtil's default component and
 * calls the overload that has one. Only those component-taking overloads pass the layout id to
 * ViewDataBinding. The fields are set once by the subclass in this package and are never
 * reassigned, so callers can keep them for the life of the binding.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_cloud.R_2;
import com.landalia.image.scale_img.PhotoView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.subsection_seekbar.SubsectionSeekBar;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;
import com.landalia.widget_common.widget.AIDefinitionProcessView;
import com.landalia.widget_common.widget.TouchWatchFrameLayout;

public abstract class FragmentGuardEventBinding extends ViewDataBinding {
  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final CloudPlayerLayout clPlayer;

  /**
   * ivDownload and ivLoading share this type, so only their position in the constructor's
   * parameter list tells them apart; swapped arguments would still compile.
   */
  @NonNull
  public final LottieAnimationView ivDownload;

  @NonNull
  public final PhotoView ivEventImage;

  @NonNull
  public final ImageView ivEventType;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final LinearLayout llFreeComplete;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llLandDownload;

  @NonNull
  public final LinearLayout llPlayMenu;

  @NonNull
  public final LinearLayout llToLive;

  @NonNull
  public final LinearLayout llTypeTime;

  @NonNull
  public final LinearLayout llVideoPlayBar;

  @NonNull
  public final RecyclerView rvAlarmTypes;

  @NonNull
  public final RecyclerView rvFunctionMenu;

  @NonNull
  public final RecyclerView rvPlayBar;

  @NonNull
  public final SubsectionSeekBar seekDuration;

  @NonNull
  public final TextView tvEventSummary;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvFreeComplete;

  @NonNull
  public final TextView tvOpenCloud;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvTotalDurationPortrait;

  /**
   * Root of the inflated layout. The subclass fills it from mapping slot 0 and clears its tag
   * there, so it is the same view the binding's root refers to.
   */
  @NonNull
  public final TouchWatchFrameLayout twflFrameRoot;

  @NonNull
  public final AIDefinitionPopupItemView vAiDefinitionPop;

  @NonNull
  public final AIDefinitionProcessView vAiDefinitionProgress;

  /**
   * Slot 1 in the subclass mapping, the first entry of its id table.
   */
  @NonNull
  public final ConstraintLayout viewParent;

  /**
   * Parameters run alphabetically by field name, while the subclass's slots follow layout order.
   * So each argument must be matched by id and not by position; for example, animSnap, first here,
   * comes from slot 25.
   */
  public FragmentGuardEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap, CloudPlayerLayout clPlayer, LottieAnimationView ivDownload,
      PhotoView ivEventImage, ImageView ivEventType, LottieAnimationView ivLoading,
      ImageView ivPlayStatus, LinearLayout llFreeComplete, LinearLayout llGuide,
      LinearLayout llLandDownload, LinearLayout llPlayMenu, LinearLayout llToLive,
      LinearLayout llTypeTime, LinearLayout llVideoPlayBar, RecyclerView rvAlarmTypes,
      RecyclerView rvFunctionMenu, RecyclerView rvPlayBar, SubsectionSeekBar seekDuration,
      TextView tvEventSummary, TextView tvEventTime, TextView tvFreeComplete, TextView tvOpenCloud,
      TextView tvPlayDuration, TextView tvTotalDurationPortrait, TouchWatchFrameLayout twflFrameRoot,
      AIDefinitionPopupItemView vAiDefinitionPop, AIDefinitionProcessView vAiDefinitionProgress,
      ConstraintLayout viewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnap = animSnap;
    this.clPlayer = clPlayer;
    this.ivDownload = ivDownload;
    this.ivEventImage = ivEventImage;
    this.ivEventType = ivEventType;
    this.ivLoading = ivLoading;
    this.ivPlayStatus = ivPlayStatus;
    this.llFreeComplete = llFreeComplete;
    this.llGuide = llGuide;
    this.llLandDownload = llLandDownload;
    this.llPlayMenu = llPlayMenu;
    this.llToLive = llToLive;
    this.llTypeTime = llTypeTime;
    this.llVideoPlayBar = llVideoPlayBar;
    this.rvAlarmTypes = rvAlarmTypes;
    this.rvFunctionMenu = rvFunctionMenu;
    this.rvPlayBar = rvPlayBar;
    this.seekDuration = seekDuration;
    this.tvEventSummary = tvEventSummary;
    this.tvEventTime = tvEventTime;
    this.tvFreeComplete = tvFreeComplete;
    this.tvOpenCloud = tvOpenCloud;
    this.tvPlayDuration = tvPlayDuration;
    this.tvTotalDurationPortrait = tvTotalDurationPortrait;
    this.twflFrameRoot = twflFrameRoot;
    this.vAiDefinitionPop = vAiDefinitionPop;
    this.vAiDefinitionProgress = vAiDefinitionProgress;
    this.viewParent = viewParent;
  }

  @NonNull
  public static FragmentGuardEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The given parent supplies layout parameters even when attachToRoot is false, and the view is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuardEventBinding>inflateInternal(inflater, R_2.layout.fragment_guard_event, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGuardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuardEventBinding>inflateInternal(inflater, R_2.layout.fragment_guard_event, null, false, component);
  }

  public static FragmentGuardEventBinding bind(@NonNull View view) {
    // For a view inflated without this class. It must come from fragment_guard_event, since the
    // called overload passes that layout id to ViewDataBinding's bind and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuardEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuardEventBinding)bind(component, view, R_2.layout.fragment_guard_event);
  }
}
