/*
 * Holds the views of the xt_plugin_fragment_about layout: a SwitchView, several entries typed only
 * as View, a TextView and a logo view. The implementation's constructor receives each view already
 * resolved from the inflated tree and stores it in a final field, so the references stay fixed for
 * the binding's lifetime. The inflate and bind overloads fill in DataBindingUtil's default
 * component. They then pass the layout id to ViewDataBinding, which creates the implementation
 * registered for that layout.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SwitchView svPlan;

  /**
   * Declared as plain View, so any widget-specific method needs a cast by the caller; the same
   * holds for the other View-typed fields.
   */
  @NonNull
  public final android.view.View sjvRefusalTermsService;

  @NonNull
  public final android.view.View sjvServiceTerms;

  @NonNull
  public final android.view.View sjvPrivacyPolicy;

  @NonNull
  public final android.view.View tvUserExperienceImprovementPlan;

  /**
   * The one field typed as TextView, so text can be set on it without a cast.
   */
  @NonNull
  public final android.widget.TextView tvPluginVersion;

  @NonNull
  public final android.view.View ivLogo;

  /**
   * Arguments are stored in field declaration order, and each view must come from the same
   * inflated layout.
   */
  public XtPluginFragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.SwitchView svPlan,
      android.view.View sjvRefusalTermsService,
      android.view.View sjvServiceTerms,
      android.view.View sjvPrivacyPolicy,
      android.view.View tvUserExperienceImprovementPlan,
      android.widget.TextView tvPluginVersion,
      android.view.View ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svPlan = svPlan;
    this.sjvRefusalTermsService = sjvRefusalTermsService;
    this.sjvServiceTerms = sjvServiceTerms;
    this.sjvPrivacyPolicy = sjvPrivacyPolicy;
    this.tvUserExperienceImprovementPlan = tvUserExperienceImprovementPlan;
    this.tvPluginVersion = tvPluginVersion;
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static XtPluginFragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from this layout; it does not inflate anything itself.
   */
  public static XtPluginFragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAboutBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAboutBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_about, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginFragmentAboutBinding)bind(component, view, R.layout.xt_plugin_fragment_about);
  }
}
