package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_cloud.R;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;
import com.landalia.widget_common.widget.TouchWatchFrameLayout;

public abstract class ViewAiEntitlementTrialBinding extends ViewDataBinding {
  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final CloudPlayerLayout clPlayer;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final ImageView ivEventImage;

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
  public final SeekBar seekDuration;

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

  @NonNull
  public final TouchWatchFrameLayout twflFrameRoot;

  @NonNull
  public final AIDefinitionPopupItemView vAiDefinitionPop;

  @NonNull
  public final ConstraintLayout viewParent;

  public ViewAiEntitlementTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap,
      CloudPlayerLayout clPlayer,
      AppCompatImageView ivDownload,
      ImageView ivEventImage,
      ImageView ivEventType,
      LottieAnimationView ivLoading,
      ImageView ivPlayStatus,
      LinearLayout llFreeComplete,
      LinearLayout llGuide,
      LinearLayout llLandDownload,
      LinearLayout llPlayMenu,
      LinearLayout llToLive,
      LinearLayout llTypeTime,
      LinearLayout llVideoPlayBar,
      RecyclerView rvAlarmTypes,
      RecyclerView rvFunctionMenu,
      RecyclerView rvPlayBar,
      SeekBar seekDuration,
      TextView tvEventSummary,
      TextView tvEventTime,
      TextView tvFreeComplete,
      TextView tvOpenCloud,
      TextView tvPlayDuration,
      TextView tvTotalDurationPortrait,
      TouchWatchFrameLayout twflFrameRoot,
      AIDefinitionPopupItemView vAiDefinitionPop,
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
    this.viewParent = viewParent;
  }

  @NonNull
  public static ViewAiEntitlementTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewAiEntitlementTrialBinding>inflateInternal(inflater, R.layout.view_ai_entitlement_trial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiEntitlementTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAiEntitlementTrialBinding bind(@NonNull View view) {
    return (ViewAiEntitlementTrialBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ai_entitlement_trial);
  }
}
