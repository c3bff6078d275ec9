/*
 * Exposes ten typed view references for the fragment_wall_paper layout, among them a RecyclerView,
 * a GwCommonTitleView and several text and image views, each final and assigned once in the
 * constructor. The static inflate overloads create a new tree from that layout, and bind maps one
 * that already exists. All three use DataBindingUtil's default component and return the binding
 * the mapper builds.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentWallPaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWallPaper;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llAddWallPaper;

  @NonNull
  public final LinearLayout llMiddleTime;

  @NonNull
  public final RelativeLayout rlWallPaper;

  @NonNull
  public final RecyclerView rvClockType;

  @NonNull
  public final GwCommonTitleView titleView;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields beside it, so the subclass must
   * cast its slot to that class.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTopTime;

  /**
   * Parameter order fixes which slot becomes which field, and the subclass passes slots 1 to 10 in
   * exactly this order.
   */
  public FragmentWallPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWallPaper,
      ImageView ivWifi,
      LinearLayout llAddWallPaper,
      LinearLayout llMiddleTime,
      RelativeLayout rlWallPaper,
      RecyclerView rvClockType,
      GwCommonTitleView titleView,
      TextView tvDate,
      AppCompatTextView tvTime,
      TextView tvTopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWallPaper = ivWallPaper;
    this.ivWifi = ivWifi;
    this.llAddWallPaper = llAddWallPaper;
    this.llMiddleTime = llMiddleTime;
    this.rlWallPaper = rlWallPaper;
    this.rvClockType = rvClockType;
    this.titleView = titleView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTopTime = tvTopTime;
  }

  @NonNull
  public static FragmentWallPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWallPaperBinding>inflateInternal(inflater, R.layout.fragment_wall_paper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places getRoot() where it belongs.
   */
  @NonNull
  public static FragmentWallPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWallPaperBinding bind(@NonNull View view) {
    return (FragmentWallPaperBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wall_paper);
  }
}
