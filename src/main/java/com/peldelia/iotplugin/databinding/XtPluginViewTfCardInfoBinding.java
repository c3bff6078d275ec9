/*
 * Exposes twenty views of the xt_plugin_view_tf_card_info layout as final fields and offers static
 * factories that inflate that layout or bind an existing tree to it. The short inflate and bind
 * overloads supply DataBindingUtil's default component and forward to the component-taking
 * overloads. Those hand R.layout.xt_plugin_view_tf_card_info to ViewDataBinding's inflateInternal
 * or bind and cast what comes back. The views include the custom widgets SettingSwitchView,
 * SettingJumpView and CircleCapacityView alongside framework and AppCompat views; nothing here
 * reads or changes them after the constructor stores them.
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

public abstract class XtPluginViewTfCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingSwitchView dataEncrypt;

  /**
   * idDefinitionRecordLine and idRecordLine are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final android.view.View idDefinitionRecordLine;

  /**
   * idDefinitionRecordModel and idRecordModel are framework LinearLayouts, while lltCapacity is an
   * AppCompat LinearLayoutCompat.
   */
  @NonNull
  public final android.widget.LinearLayout idDefinitionRecordModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idDefinitionRecordWayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idDefinitionRecordWayTv;

  @NonNull
  public final android.view.View idRecordLine;

  @NonNull
  public final android.widget.LinearLayout idRecordModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idRecordWayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idRecordWayTv;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat lltCapacity;

  /**
   * sacnAuth, scCardRecordTime and sjvFormat all share the SettingJumpView type.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView sacnAuth;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView scCardRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView sdCardSettingTvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView sdCardTimeTvTitle;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView sjvFormat;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingSwitchView ssvLocalRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvUsed;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.CircleCapacityView viewCircle;

  /**
   * All twenty parameters are assigned positionally to the field of the same name. Several share a
   * type, such as the seven AppCompatTextViews or the three SettingJumpViews, so a misordered
   * argument at the call site compiles and silently puts a view in the wrong field.
   */
  public XtPluginViewTfCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.SettingSwitchView dataEncrypt,
      android.view.View idDefinitionRecordLine,
      android.widget.LinearLayout idDefinitionRecordModel,
      androidx.appcompat.widget.AppCompatImageView idDefinitionRecordWayIv,
      androidx.appcompat.widget.AppCompatTextView idDefinitionRecordWayTv,
      android.view.View idRecordLine,
      android.widget.LinearLayout idRecordModel,
      androidx.appcompat.widget.AppCompatImageView idRecordWayIv,
      androidx.appcompat.widget.AppCompatTextView idRecordWayTv,
      androidx.appcompat.widget.LinearLayoutCompat lltCapacity,
      com.peldelia.iotplugin.ui.widget.SettingJumpView sacnAuth,
      com.peldelia.iotplugin.ui.widget.SettingJumpView scCardRecordTime,
      androidx.appcompat.widget.AppCompatTextView sdCardSettingTvTitle,
      androidx.appcompat.widget.AppCompatTextView sdCardTimeTvTitle,
      com.peldelia.iotplugin.ui.widget.SettingJumpView sjvFormat,
      com.peldelia.iotplugin.ui.widget.SettingSwitchView ssvLocalRecord,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityUnit,
      androidx.appcompat.widget.AppCompatTextView tvUsed,
      com.peldelia.iotplugin.ui.widget.CircleCapacityView viewCircle) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the fields are set only after super
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.dataEncrypt = dataEncrypt;
    this.idDefinitionRecordLine = idDefinitionRecordLine;
    this.idDefinitionRecordModel = idDefinitionRecordModel;
    this.idDefinitionRecordWayIv = idDefinitionRecordWayIv;
    this.idDefinitionRecordWayTv = idDefinitionRecordWayTv;
    this.idRecordLine = idRecordLine;
    this.idRecordModel = idRecordModel;
    this.idRecordWayIv = idRecordWayIv;
    this.idRecordWayTv = idRecordWayTv;
    this.lltCapacity = lltCapacity;
    this.sacnAuth = sacnAuth;
    this.scCardRecordTime = scCardRecordTime;
    this.sdCardSettingTvTitle = sdCardSettingTvTitle;
    this.sdCardTimeTvTitle = sdCardTimeTvTitle;
    this.sjvFormat = sjvFormat;
    this.ssvLocalRecord = ssvLocalRecord;
    this.tvCapacity = tvCapacity;
    this.tvCapacityUnit = tvCapacityUnit;
    this.tvUsed = tvUsed;
    this.viewCircle = viewCircle;
  }

  @NonNull
  public static XtPluginViewTfCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; it supplies layout parameters, and it receives the inflated tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewTfCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewTfCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class.
    return ViewDataBinding.<XtPluginViewTfCardInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<XtPluginViewTfCardInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_info, null, false, component);
  }

  @Deprecated
  public static XtPluginViewTfCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout id through the given component and casts it to
    // this type.
    return (XtPluginViewTfCardInfoBinding)bind(component, view, R.layout.xt_plugin_view_tf_card_info);
  }
}
