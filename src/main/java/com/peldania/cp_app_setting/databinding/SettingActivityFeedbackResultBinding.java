/*
 * Exposes the six views of the setting_activity_feedback_result layout that have ids as final
 * fields, and provides the inflate and bind entry points for that layout. The binding carries no
 * variables, so this base holds only views and has no model accessors. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with this layout id, and bind passes an existing root to
 * ViewDataBinding.bind, which yields the implementing subclass.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_app_setting.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class SettingActivityFeedbackResultBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivSubmitSuccess;

  @NonNull
  public final TextView tvFeedbackNumber;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Stores the views resolved by the subclass; the subclass passes a local field count of zero
   * because nothing is observed.
   */
  public SettingActivityFeedbackResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, Button btnBack, AppCompatImageView ivRecord,
      AppCompatImageView ivSubmitSuccess, TextView tvFeedbackNumber, AppCompatTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.btnBack = btnBack;
    this.ivRecord = ivRecord;
    this.ivSubmitSuccess = ivSubmitSuccess;
    this.tvFeedbackNumber = tvFeedbackNumber;
    this.tvNotice = tvNotice;
  }

  /**
   * Default component; with attachToRoot false the parent only supplies layout parameters.
   */
  @NonNull
  public static SettingActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root receives no container layout parameters.
   */
  @NonNull
  public static SettingActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads reach this one; it inflates
   * R.layout.setting_activity_feedback_result through inflateInternal.
   */
  @Deprecated
  @NonNull
  public static SettingActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingActivityFeedbackResultBinding>inflateInternal(inflater, R.layout.setting_activity_feedback_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingActivityFeedbackResultBinding>inflateInternal(inflater, R.layout.setting_activity_feedback_result, null, false, component);
  }

  /**
   * For a root view already inflated from this layout.
   */
  public static SettingActivityFeedbackResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the view coming from R.layout.setting_activity_feedback_result.
   */
  @Deprecated
  public static SettingActivityFeedbackResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingActivityFeedbackResultBinding)bind(component, view, R.layout.setting_activity_feedback_result);
  }
}
