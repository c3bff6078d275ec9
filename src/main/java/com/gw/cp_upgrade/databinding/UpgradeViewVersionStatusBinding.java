/*
 * Abstract binding for the version-status layout that holds six of its widgets as final fields set
 * by the constructor: three text views (btnUpgrade, btnInstalling, btnUpgradeFail), a
 * ConstraintLayout, a ProgressBar and a progress label. The bind and inflate overloads that take
 * no component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with R.layout.upgrade_view_version_status and cast the
 * result to this type.
 */
package com.gw.cp_upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_upgrade.R;

public abstract class UpgradeViewVersionStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnInstalling;

  @NonNull
  public final AppCompatTextView btnUpgrade;

  @NonNull
  public final AppCompatTextView btnUpgradeFail;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ProgressBar pbUpgrade;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Views arrive in the order of this parameter list, not in the order of the layout, so a
   * subclass must map its slots to this order.
   */
  public UpgradeViewVersionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnInstalling, AppCompatTextView btnUpgrade,
      AppCompatTextView btnUpgradeFail, ConstraintLayout clProgress, ProgressBar pbUpgrade,
      AppCompatTextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstalling = btnInstalling;
    this.btnUpgrade = btnUpgrade;
    this.btnUpgradeFail = btnUpgradeFail;
    this.clProgress = clProgress;
    this.pbUpgrade = pbUpgrade;
    this.tvProgress = tvProgress;
  }

  public static UpgradeViewVersionStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpgradeViewVersionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeViewVersionStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpgradeViewVersionStatusBinding)bind(component, view, R.layout.upgrade_view_version_status);
  }

  @Deprecated
  @NonNull
  public static UpgradeViewVersionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root gives none.
    return (UpgradeViewVersionStatusBinding)inflateInternal(inflater, R.layout.upgrade_view_version_status, root, attachToRoot, component);
  }

  @NonNull
  public static UpgradeViewVersionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeViewVersionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view gets no layout parameters and is
    // attached nowhere.
    return (UpgradeViewVersionStatusBinding)inflateInternal(inflater, R.layout.upgrade_view_version_status, null, false, component);
  }
}
