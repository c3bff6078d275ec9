/*
 * Holds typed references to the views of the monitor fragment layout, plus static methods that
 * inflate that layout or attach to a view already built from it. Every field is final and set once
 * by the constructor from views a subclass looks up. The inflate overloads and bind(View) without
 * a component pass DataBindingUtil's default component on to the overloads that take one. Those
 * call ViewDataBinding with R.layout.xt_plugin_fragment_monitor, so the concrete type returned
 * depends on that layout.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.floating.AccompanyBellLayout;
import com.peldelia.iotplugin.ui.floating.EventFloatingView;
import com.peldelia.iotplugin.ui.main.monitor.IOTMonitorLayout;
import com.peldelia.iotplugin.ui.widget.bellguide.BellGuideNewLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.InspectionLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.TalkTimeLayout;

/**
 * Abstract holder whose fields are filled by the concrete binding's constructor. Callers reach
 * views through these fields rather than by looking them up.
 */
public abstract class XtPluginFragmentMonitorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView idBackIv;

  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final AppCompatImageView idCloudStorageHintIv;

  @NonNull
  public final AppCompatTextView idCloudStorageHintTv;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View idCloudStorageHintView;

  @NonNull
  public final FrameLayout idCloudStorageLayout;

  @NonNull
  public final AppCompatTextView idCodeRateTv;

  @NonNull
  public final AppCompatImageView idEye;

  @NonNull
  public final GuideLayout idGuideLayout;

  @NonNull
  public final IOTMonitorLayout idIotMonitorLayout;

  @NonNull
  public final AppCompatImageView idNpsIv;

  @NonNull
  public final AppCompatTextView idNpsRedIv;

  @NonNull
  public final RecordTimeLayout idRecordTimeLayout;

  @NonNull
  public final AppCompatTextView idRenewTv;

  @NonNull
  public final AppCompatImageView idSettingIv;

  @NonNull
  public final AppCompatImageView idSignIv;

  @NonNull
  public final TalkTimeLayout idTalkTimeLayout;

  @NonNull
  public final ConstraintLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final AppCompatTextView idViewNumberTv;

  @NonNull
  public final InspectionLayout inspectionLayout;

  @NonNull
  public final AppCompatImageView ivBell;

  @NonNull
  public final AccompanyBellLayout layoutAccompanyBell;

  @NonNull
  public final EventFloatingView layoutAccompanyBellFloat;

  @NonNull
  public final BellGuideNewLayout layoutBellGuide;

  /**
   * Argument order matters: a subclass passes its views positionally, so reordering these
   * parameters without updating the subclass would assign views to the wrong fields.
   * _localFieldCount sizes the observed-field tracking in the base class.
   */
  public XtPluginFragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageView idBackIv, AppCompatImageView idCloseIv,
      AppCompatImageView idCloudStorageHintIv, AppCompatTextView idCloudStorageHintTv,
      View idCloudStorageHintView, FrameLayout idCloudStorageLayout,
      AppCompatTextView idCodeRateTv, AppCompatImageView idEye, GuideLayout idGuideLayout,
      IOTMonitorLayout idIotMonitorLayout, AppCompatImageView idNpsIv,
      AppCompatTextView idNpsRedIv, RecordTimeLayout idRecordTimeLayout,
      AppCompatTextView idRenewTv, AppCompatImageView idSettingIv, AppCompatImageView idSignIv,
      TalkTimeLayout idTalkTimeLayout, ConstraintLayout idTitleLayout, AppCompatTextView idTitleTv,
      AppCompatTextView idViewNumberTv, InspectionLayout inspectionLayout,
      AppCompatImageView ivBell, AccompanyBellLayout layoutAccompanyBell,
      EventFloatingView layoutAccompanyBellFloat, BellGuideNewLayout layoutBellGuide) {
    // The base constructor must run before any field is assigned, since Java requires super first
    // and the base class keeps the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.idBackIv = idBackIv;
    this.idCloseIv = idCloseIv;
    this.idCloudStorageHintIv = idCloudStorageHintIv;
    this.idCloudStorageHintTv = idCloudStorageHintTv;
    this.idCloudStorageHintView = idCloudStorageHintView;
    this.idCloudStorageLayout = idCloudStorageLayout;
    this.idCodeRateTv = idCodeRateTv;
    this.idEye = idEye;
    this.idGuideLayout = idGuideLayout;
    this.idIotMonitorLayout = idIotMonitorLayout;
    this.idNpsIv = idNpsIv;
    this.idNpsRedIv = idNpsRedIv;
    this.idRecordTimeLayout = idRecordTimeLayout;
    this.idRenewTv = idRenewTv;
    this.idSettingIv = idSettingIv;
    this.idSignIv = idSignIv;
    this.idTalkTimeLayout = idTalkTimeLayout;
    this.idTitleLayout = idTitleLayout;
    this.idTitleTv = idTitleTv;
    this.idViewNumberTv = idViewNumberTv;
    this.inspectionLayout = inspectionLayout;
    this.ivBell = ivBell;
    this.layoutAccompanyBell = layoutAccompanyBell;
    this.layoutAccompanyBellFloat = layoutAccompanyBellFloat;
    this.layoutBellGuide = layoutBellGuide;
  }

  @NonNull
  public static XtPluginFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.xt_plugin_fragment_monitor and returns its binding. The component is
    // typed Object and is passed through unchecked.
    return ViewDataBinding.<XtPluginFragmentMonitorBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_monitor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XtPluginFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater does not apply the layout_* attributes of the layout's top
    // view, and the view is not attached anywhere.
    return ViewDataBinding.<XtPluginFragmentMonitorBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_monitor, null, false, component);
  }

  /**
   * For a view that is already inflated, such as one from a fragment's own inflation. It uses the
   * default component.
   */
  public static XtPluginFragmentMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentMonitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result to
    // this type.
    return (XtPluginFragmentMonitorBinding)bind(component, view, R.layout.xt_plugin_fragment_monitor);
  }
}
