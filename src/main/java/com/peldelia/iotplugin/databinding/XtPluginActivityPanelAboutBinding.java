/*
 * Holds typed references to the views of the about-panel layout and provides static factories that
 * either inflate that layout or bind a view tree already inflated from it. Each factory without a
 * component argument fetches the default component from DataBindingUtil and forwards to the
 * overload that takes one. That overload calls the ViewDataBinding helper with this layout's
 * resource id and casts the result. A subclass finds the views in the tree and passes them to the
 * constructor, so every field is set once and stays final.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public abstract class XtPluginActivityPanelAboutBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group groupRefuseTermsService;

  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final View linePrivacy;

  @NonNull
  public final View lineTermsOfService;

  @NonNull
  public final SettingJumpView rlPrivacyPolicy;

  @NonNull
  public final SettingJumpView rlRefuseTermsService;

  @NonNull
  public final SettingJumpView rlTermsOfService;

  @NonNull
  public final TextView tvCompanyIntroduce;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvPluginVersion;

  /**
   * Parameter order must match the slots the subclass reads from its bindings array, or views get
   * cast to the wrong type. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  public XtPluginActivityPanelAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupRefuseTermsService, ConstraintLayout idRootLayout,
      ImageView ivCompanyLogo, View linePrivacy, View lineTermsOfService,
      SettingJumpView rlPrivacyPolicy, SettingJumpView rlRefuseTermsService,
      SettingJumpView rlTermsOfService, TextView tvCompanyIntroduce, TextView tvCompanyName,
      TextView tvPluginVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupRefuseTermsService = groupRefuseTermsService;
    this.idRootLayout = idRootLayout;
    this.ivCompanyLogo = ivCompanyLogo;
    this.linePrivacy = linePrivacy;
    this.lineTermsOfService = lineTermsOfService;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRefuseTermsService = rlRefuseTermsService;
    this.rlTermsOfService = rlTermsOfService;
    this.tvCompanyIntroduce = tvCompanyIntroduce;
    this.tvCompanyName = tvCompanyName;
    this.tvPluginVersion = tvPluginVersion;
  }

  /**
   * The view must be the root of a tree inflated from this layout. The default component is used.
   */
  public static XtPluginActivityPanelAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, but with the default component.
   */
  @NonNull
  public static XtPluginActivityPanelAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated in favour of the one-argument form. The base bind helper picks the binding
   * by layout id, and the cast narrows it to this type.
   */
  @Deprecated
  public static XtPluginActivityPanelAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityPanelAboutBinding)bind(component, view, R.layout.xt_plugin_activity_panel_about);
  }

  /**
   * If root is given, it supplies layout params for the new tree. The tree is added to root only
   * when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static XtPluginActivityPanelAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginActivityPanelAboutBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_panel_about, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view has no parent layout params until it is
   * added somewhere.
   */
  @NonNull
  public static XtPluginActivityPanelAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityPanelAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree is neither attached nor given parent layout
    // params.
    return (XtPluginActivityPanelAboutBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_panel_about, null, false, component);
  }
}
