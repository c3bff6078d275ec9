/*
 * Gives typed, final references to the views of the layout
 * R.layout.xt_plugin_activity_analysis_album, on top of the data binding base class
 * ViewDataBinding. Callers get an instance only through the static bind and inflate methods. These
 * methods pass this layout id to the base class helpers and cast the binding those helpers return.
 * The convenience overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take it explicitly. The constructor only stores the views it receives,
 * so all lookup by id happens in the subclass before it runs.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.CircleCapacityView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;
import com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout;

/**
 * Every view field is final and assigned once in the constructor, so a reference read from a
 * binding never changes afterwards.
 */
public abstract class XtPluginActivityAnalysisAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aiCarCompleteLayout;

  @NonNull
  public final LinearLayout aiCarLayout;

  @NonNull
  public final LinearLayout aiFaceCompleteLayout;

  @NonNull
  public final LinearLayout aiFaceLayout;

  @NonNull
  public final LinearLayout analysisCountLayout;

  @NonNull
  public final AppCompatTextView analysisCountLeftTv;

  @NonNull
  public final AppCompatTextView analysisStatusTv;

  @NonNull
  public final AppCompatImageView carAnimIv;

  @NonNull
  public final AppCompatTextView carCompleteCount;

  @NonNull
  public final WidgetContainerLayout carCompleteLayout;

  @NonNull
  public final AppCompatImageView carRightIv;

  @NonNull
  public final AppCompatImageView faceAnimIv;

  @NonNull
  public final AppCompatTextView faceCompleteCount;

  @NonNull
  public final GlideImageView faceIvOne;

  @NonNull
  public final GlideImageView faceIvTwo;

  @NonNull
  public final AppCompatImageView faceRightIv;

  @NonNull
  public final LinearLayoutCompat lltCapacity;

  @NonNull
  public final AppCompatImageView loadingIv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout smartTrust;

  @NonNull
  public final AppCompatImageView smartTrustIv;

  @NonNull
  public final AppCompatTextView surplusCount;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityUnit;

  @NonNull
  public final CircleCapacityView viewCircle;

  /**
   * Parameters come in alphabetical field order, not layout order. A subclass must pass each view
   * in exactly that position: several LinearLayouts, text views and image views share a type, so a
   * misplaced one is stored under the wrong name with no error.
   */
  public XtPluginActivityAnalysisAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aiCarCompleteLayout, LinearLayout aiCarLayout,
      LinearLayout aiFaceCompleteLayout, LinearLayout aiFaceLayout, LinearLayout analysisCountLayout,
      AppCompatTextView analysisCountLeftTv, AppCompatTextView analysisStatusTv,
      AppCompatImageView carAnimIv, AppCompatTextView carCompleteCount,
      WidgetContainerLayout carCompleteLayout, AppCompatImageView carRightIv,
      AppCompatImageView faceAnimIv, AppCompatTextView faceCompleteCount, GlideImageView faceIvOne,
      GlideImageView faceIvTwo, AppCompatImageView faceRightIv, LinearLayoutCompat lltCapacity,
      AppCompatImageView loadingIv, LinearLayout rootLayout, ScrollView scrollView,
      LinearLayout smartTrust, AppCompatImageView smartTrustIv, AppCompatTextView surplusCount,
      AppCompatTextView tips, AppCompatTextView tvCapacity, AppCompatTextView tvCapacityUnit,
      CircleCapacityView viewCircle) {
    // The base class keeps the component, the root view and the count of observed fields; the
    // views are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCarCompleteLayout = aiCarCompleteLayout;
    this.aiCarLayout = aiCarLayout;
    this.aiFaceCompleteLayout = aiFaceCompleteLayout;
    this.aiFaceLayout = aiFaceLayout;
    this.analysisCountLayout = analysisCountLayout;
    this.analysisCountLeftTv = analysisCountLeftTv;
    this.analysisStatusTv = analysisStatusTv;
    this.carAnimIv = carAnimIv;
    this.carCompleteCount = carCompleteCount;
    this.carCompleteLayout = carCompleteLayout;
    this.carRightIv = carRightIv;
    this.faceAnimIv = faceAnimIv;
    this.faceCompleteCount = faceCompleteCount;
    this.faceIvOne = faceIvOne;
    this.faceIvTwo = faceIvTwo;
    this.faceRightIv = faceRightIv;
    this.lltCapacity = lltCapacity;
    this.loadingIv = loadingIv;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.smartTrust = smartTrust;
    this.smartTrustIv = smartTrustIv;
    this.surplusCount = surplusCount;
    this.tips = tips;
    this.tvCapacity = tvCapacity;
    this.tvCapacityUnit = tvCapacityUnit;
    this.viewCircle = viewCircle;
  }

  /**
   * Binds a view already inflated from this layout, using the default component, which is null
   * unless one was set on DataBindingUtil.
   */
  public static XtPluginActivityAnalysisAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is used only to build layout params for the new root view,
   * which is then left unattached.
   */
  @NonNull
  public static XtPluginActivityAnalysisAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAnalysisAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base helper which layout's binding to create for view; the cast
    // assumes the helper produced the binding for this layout.
    return (XtPluginActivityAnalysisAlbumBinding)bind(component, view, R.layout.xt_plugin_activity_analysis_album);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAnalysisAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parent-less variant at the end of the class.
    return (XtPluginActivityAnalysisAlbumBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_analysis_album, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout params from a container and is never attached;
   * the caller must add it, for example with setContentView.
   */
  @NonNull
  public static XtPluginActivityAnalysisAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAnalysisAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (XtPluginActivityAnalysisAlbumBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_analysis_album, null, false, component);
  }
}
