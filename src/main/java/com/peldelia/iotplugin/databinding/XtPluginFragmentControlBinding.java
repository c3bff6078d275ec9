/*
 * Holds typed references to the views of the xt_plugin_fragment_control layout and offers the
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and bind goes through ViewDataBinding.bind. The overloads without a component
 * fill in DataBindingUtil's default one. A concrete subclass supplies the views through the
 * constructor, which stores them in final fields.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView;

public abstract class XtPluginFragmentControlBinding extends ViewDataBinding {

  @NonNull
  public final Guideline idCenterGuideline;

  @NonNull
  public final Guideline idCenterHGuideline;

  @NonNull
  public final Guideline idCenterVGuideline;

  @NonNull
  public final FrameLayout idCloudLayout;

  @NonNull
  public final LinearLayout idCloudRootLayout;

  @NonNull
  public final AppCompatImageView idCloudServiceIv;

  @NonNull
  public final AppCompatTextView idCloudServiceTv;

  @NonNull
  public final AppCompatTextView idCloudStatusTv;

  @NonNull
  public final DirectionControlView idDirectionControlView;

  @NonNull
  public final AppCompatImageView idOpenSpeakerIv;

  @NonNull
  public final LinearLayout idOpenSpeakerLayout;

  @NonNull
  public final FrameLayout idPlaybackIvLayout;

  @NonNull
  public final LinearLayout idPlaybackLayout;

  @NonNull
  public final AppCompatImageView idRecordVideoIv;

  @NonNull
  public final FrameLayout idRecordVideoIvLayout;

  @NonNull
  public final LinearLayout idRecordVideoLayout;

  @NonNull
  public final AppCompatTextView idRecordVideoTv;

  @NonNull
  public final FrameLayout idSpeakerIvLayout;

  @NonNull
  public final AppCompatTextView idSpeakingTv;

  @NonNull
  public final ConstraintLayout panelLayout;

  /**
   * The stub's layout is inflated only on demand, so the proxy may not yet hold a view or binding
   * when this field is read.
   */
  @NonNull
  public final ViewStubProxy panelViewStub;

  @NonNull
  public final Space spaceControlViewTop;

  /**
   * Receives views already located by the subclass and stores each in its field once;
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  public XtPluginFragmentControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline idCenterGuideline, Guideline idCenterHGuideline,
      Guideline idCenterVGuideline, FrameLayout idCloudLayout, LinearLayout idCloudRootLayout,
      AppCompatImageView idCloudServiceIv, AppCompatTextView idCloudServiceTv,
      AppCompatTextView idCloudStatusTv, DirectionControlView idDirectionControlView,
      AppCompatImageView idOpenSpeakerIv, LinearLayout idOpenSpeakerLayout,
      FrameLayout idPlaybackIvLayout, LinearLayout idPlaybackLayout,
      AppCompatImageView idRecordVideoIv, FrameLayout idRecordVideoIvLayout,
      LinearLayout idRecordVideoLayout, AppCompatTextView idRecordVideoTv,
      FrameLayout idSpeakerIvLayout, AppCompatTextView idSpeakingTv, ConstraintLayout panelLayout,
      ViewStubProxy panelViewStub, Space spaceControlViewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCenterGuideline = idCenterGuideline;
    this.idCenterHGuideline = idCenterHGuideline;
    this.idCenterVGuideline = idCenterVGuideline;
    this.idCloudLayout = idCloudLayout;
    this.idCloudRootLayout = idCloudRootLayout;
    this.idCloudServiceIv = idCloudServiceIv;
    this.idCloudServiceTv = idCloudServiceTv;
    this.idCloudStatusTv = idCloudStatusTv;
    this.idDirectionControlView = idDirectionControlView;
    this.idOpenSpeakerIv = idOpenSpeakerIv;
    this.idOpenSpeakerLayout = idOpenSpeakerLayout;
    this.idPlaybackIvLayout = idPlaybackIvLayout;
    this.idPlaybackLayout = idPlaybackLayout;
    this.idRecordVideoIv = idRecordVideoIv;
    this.idRecordVideoIvLayout = idRecordVideoIvLayout;
    this.idRecordVideoLayout = idRecordVideoLayout;
    this.idRecordVideoTv = idRecordVideoTv;
    this.idSpeakerIvLayout = idSpeakerIvLayout;
    this.idSpeakingTv = idSpeakingTv;
    this.panelLayout = panelLayout;
    this.panelViewStub = panelViewStub;
    this.spaceControlViewTop = spaceControlViewTop;
  }

  @NonNull
  public static XtPluginFragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_fragment_control, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginFragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout attributes are not turned into layout
    // params until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_fragment_control, null, false, component);
  }

  public static XtPluginFragmentControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; ViewDataBinding.bind picks the binding
    // class from the layout id given here.
    return (XtPluginFragmentControlBinding) ViewDataBinding.bind(component, view, R.layout.xt_plugin_fragment_control);
  }
}
