/*
 * Exposes tvFreeTrialTimes, the one text view of view_ai_entitlement_trial. It is created by
 * inflating that layout with the default DataBindingComponent or by binding a view already
 * inflated from it, and the one-argument inflate returns an unattached root.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class ViewAiEntitlementTrialBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFreeTrialTimes;

  /**
   * A subclass supplies the text view and the local field count; the field is final and assigned
   * only here.
   */
  public ViewAiEntitlementTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFreeTrialTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreeTrialTimes = tvFreeTrialTimes;
  }

  @NonNull
  public static ViewAiEntitlementTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewAiEntitlementTrialBinding>inflateInternal(inflater, R.layout.view_ai_entitlement_trial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiEntitlementTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds the root itself, and its layout_ attributes are
    // not applied here.
    return inflate(inflater, null, false);
  }

  public static ViewAiEntitlementTrialBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from view_ai_entitlement_trial.
    return (ViewAiEntitlementTrialBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ai_entitlement_trial);
  }
}
