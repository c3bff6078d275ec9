/*
 * Gives typed, final handles to the title view and the RecyclerView of the
 * activity_push_msg_setting layout. Its static factories inflate that layout or bind to a view
 * already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands
 * R.layout.activity_push_msg_setting to ViewDataBinding so the library can create and fill the
 * binding.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class ActivityPushMsgSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPushMsg;

  @NonNull
  public final GwCommonTitleView titleView;

  /**
   * Arguments follow the field names in alphabetical order, rvPushMsg before titleView. The Impl
   * passes 0 for _localFieldCount.
   */
  public ActivityPushMsgSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPushMsg, GwCommonTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPushMsg = rvPushMsg;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityPushMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached and without parent layout params, so the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ActivityPushMsgSettingBinding>inflateInternal(inflater, R.layout.activity_push_msg_setting, null, false, component);
  }

  @NonNull
  public static ActivityPushMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushMsgSettingBinding>inflateInternal(inflater, R.layout.activity_push_msg_setting, parent, attachToParent, component);
  }

  public static ActivityPushMsgSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushMsgSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout for the cast to hold.
    return (ActivityPushMsgSettingBinding)bind(component, view, R.layout.activity_push_msg_setting);
  }
}
