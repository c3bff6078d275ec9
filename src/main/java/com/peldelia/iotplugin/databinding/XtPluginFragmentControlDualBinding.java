/*
 * Declares the typed view fields of the dual control layout and the static ways to obtain them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.xt_plugin_fragment_control_dual, and every bind overload ends in ViewDataBinding.bind
 * for the same layout, so the library chooses the concrete subclass that fills these fields from
 * that layout id. The fields are final and set once in the constructor, so a binding's view
 * references never change after creation.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentControlDualBinding extends ViewDataBinding {
  /**
   * Each public field holds the view with the matching id in the layout; a subclass casts the
   * views and hands them to the constructor.
   */
  @NonNull
  public final AppCompatImageView aiFace;

  @NonNull
  public final AppCompatTextView cloudServiceTv;

  @NonNull
  public final FrameLayout idCloudFrame;

  @NonNull
  public final LinearLayout idCloudLayout;

  @NonNull
  public final AppCompatImageView idCloudServiceIv;

  @NonNull
  public final AppCompatTextView idCloudStatusTv;

  @NonNull
  public final AppCompatImageView idOpenSpeakerIv;

  @NonNull
  public final FrameLayout idPlaybackFrame;

  @NonNull
  public final LinearLayout idPlaybackLayout;

  @NonNull
  public final FrameLayout idPtzFrame;

  @NonNull
  public final LinearLayout idPtzLayout;

  @NonNull
  public final FrameLayout idSpeakerFramne;

  @NonNull
  public final LinearLayout idSpeakerLayout;

  @NonNull
  public final AppCompatTextView idSpeakingTv;

  @NonNull
  public final AppCompatImageView ptzIv;

  @NonNull
  public final AppCompatTextView ptzTv;

  @NonNull
  public final AppCompatTextView tvPlayback;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. The views are
   * stored in the order they arrive, so callers must pass them in exactly this sequence; several
   * share a type, so a swap would still compile.
   */
  public XtPluginFragmentControlDualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView aiFace, AppCompatTextView cloudServiceTv,
      FrameLayout idCloudFrame, LinearLayout idCloudLayout, AppCompatImageView idCloudServiceIv,
      AppCompatTextView idCloudStatusTv, AppCompatImageView idOpenSpeakerIv,
      FrameLayout idPlaybackFrame, LinearLayout idPlaybackLayout, FrameLayout idPtzFrame,
      LinearLayout idPtzLayout, FrameLayout idSpeakerFramne, LinearLayout idSpeakerLayout,
      AppCompatTextView idSpeakingTv, AppCompatImageView ptzIv, AppCompatTextView ptzTv,
      AppCompatTextView tvPlayback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiFace = aiFace;
    this.cloudServiceTv = cloudServiceTv;
    this.idCloudFrame = idCloudFrame;
    this.idCloudLayout = idCloudLayout;
    this.idCloudServiceIv = idCloudServiceIv;
    this.idCloudStatusTv = idCloudStatusTv;
    this.idOpenSpeakerIv = idOpenSpeakerIv;
    this.idPlaybackFrame = idPlaybackFrame;
    this.idPlaybackLayout = idPlaybackLayout;
    this.idPtzFrame = idPtzFrame;
    this.idPtzLayout = idPtzLayout;
    this.idSpeakerFramne = idSpeakerFramne;
    this.idSpeakerLayout = idSpeakerLayout;
    this.idSpeakingTv = idSpeakingTv;
    this.ptzIv = ptzIv;
    this.ptzTv = ptzTv;
    this.tvPlayback = tvPlayback;
  }

  @NonNull
  public static XtPluginFragmentControlDualBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the new root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentControlDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root with attachToRoot false gives the new view that parent's layout
    // params without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentControlDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and lets the library build the binding for it; when
    // attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<XtPluginFragmentControlDualBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_control_dual, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentControlDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation without a parent, matching inflate(inflater).
    return ViewDataBinding.<XtPluginFragmentControlDualBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_control_dual, null, false, component);
  }

  public static XtPluginFragmentControlDualBinding bind(@NonNull View view) {
    // Expects view to be the root of a tree inflated from the dual control layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentControlDualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding for this layout id.
    return (XtPluginFragmentControlDualBinding)bind(component, view, R.layout.xt_plugin_fragment_control_dual);
  }
}
