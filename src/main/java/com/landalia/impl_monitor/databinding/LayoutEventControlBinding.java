/*
 * Declares typed references for the event control layout: three ConstraintLayout containers, a
 * Lottie download view, four image views, a text view and the child binding of an included title
 * layout. Subclasses pass views they have already found into the constructor. The static methods
 * either inflate the layout or wrap an existing view, and both go through the default
 * DataBindingComponent.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;

public abstract class LayoutEventControlBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChangeEvent;

  @NonNull
  public final ConstraintLayout clFullTitle;

  @NonNull
  public final ConstraintLayout clPicBottomBg;

  /**
   * This is a LottieAnimationView, so the control can play an animation rather than show only a
   * static image.
   */
  @NonNull
  public final LottieAnimationView ivDownloadEvent;

  @NonNull
  public final AppCompatImageView ivFullPicEvent;

  @NonNull
  public final AppCompatImageView ivNextEvent;

  @NonNull
  public final AppCompatImageView ivPreviousEvent;

  @NonNull
  public final AppCompatImageView ivQuitFull;

  @NonNull
  public final AppCompatTextView tvToMonitor;

  /**
   * Child binding of the included layout_title_center.
   */
  @NonNull
  public final LayoutTitleCenterBinding viewTitleCenter;

  /**
   * The local field count is the number of observed fields the subclass tracks. The event control
   * subclass passes 1, for its included title binding. Views must arrive in field order, because
   * several share a type and a swapped argument would still compile.
   */
  public LayoutEventControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChangeEvent, ConstraintLayout clFullTitle, ConstraintLayout clPicBottomBg,
      LottieAnimationView ivDownloadEvent, AppCompatImageView ivFullPicEvent,
      AppCompatImageView ivNextEvent, AppCompatImageView ivPreviousEvent,
      AppCompatImageView ivQuitFull, AppCompatTextView tvToMonitor,
      LayoutTitleCenterBinding viewTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChangeEvent = clChangeEvent;
    this.clFullTitle = clFullTitle;
    this.clPicBottomBg = clPicBottomBg;
    this.ivDownloadEvent = ivDownloadEvent;
    this.ivFullPicEvent = ivFullPicEvent;
    this.ivNextEvent = ivNextEvent;
    this.ivPreviousEvent = ivPreviousEvent;
    this.ivQuitFull = ivQuitFull;
    this.tvToMonitor = tvToMonitor;
    this.viewTitleCenter = viewTitleCenter;
  }

  @NonNull
  public static LayoutEventControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_event_control and returns its binding. When attachToRoot is true the new
    // views are added to root; otherwise root only supplies layout parameters, or none when it is
    // null.
    return ViewDataBinding.<LayoutEventControlBinding>inflateInternal(inflater, R.layout.layout_event_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root view has no parent layout params and
    // the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutEventControlBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from layout_event_control. The cast relies on the
    // layout id belonging to this binding class.
    return (LayoutEventControlBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event_control);
  }
}
