/*
 * Exposes the button, image, title and three text views of the config_activity_manual_ap layout as
 * typed final fields. Static factories inflate that layout or wrap an existing view of it. All of
 * them end in ViewDataBinding helpers keyed by R.layout.config_activity_manual_ap, which choose
 * the concrete subclass. That subclass supplies the views to the constructor, and nothing
 * reassigns them afterwards.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityManualApBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final AppCompatImageView imgManualAp;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final AppCompatTextView tvConfigStepOne;

  @NonNull
  public final AppCompatTextView tvConfigStepTwo;

  @NonNull
  public final AppCompatTextView tvNoFind;

  /**
   * Stores each located view in its field. _localFieldCount sizes ViewDataBinding's table of
   * observed fields.
   */
  public ConfigActivityManualApBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConnect, AppCompatImageView imgManualAp,
      WidgetCommonTitleView layoutTitle, AppCompatTextView tvConfigStepOne,
      AppCompatTextView tvConfigStepTwo, AppCompatTextView tvNoFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.imgManualAp = imgManualAp;
    this.layoutTitle = layoutTitle;
    this.tvConfigStepOne = tvConfigStepOne;
    this.tvConfigStepTwo = tvConfigStepTwo;
    this.tvNoFind = tvNoFind;
  }

  /**
   * With attachToRoot true the layout is added to root. With false, root only lends layout
   * parameters, and a null root lends none.
   */
  @NonNull
  public static ConfigActivityManualApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static ConfigActivityManualApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityManualApBinding>inflateInternal(inflater, R.layout.config_activity_manual_ap, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ConfigActivityManualApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigActivityManualApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityManualApBinding>inflateInternal(inflater, R.layout.config_activity_manual_ap, null, false, component);
  }

  /**
   * Works only on a view inflated from config_activity_manual_ap, since the lookup is keyed by
   * that layout id.
   */
  public static ConfigActivityManualApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityManualApBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup for this layout id returns a subclass of this type.
    return (ConfigActivityManualApBinding)bind(component, view, R.layout.config_activity_manual_ap);
  }
}
