/*
 * Exposes the title view and the message RecyclerView of the message-info layout as final fields.
 * Static factories either bind an existing view or inflate R.layout.activity_msg_info. The
 * overloads without a component use DataBindingUtil's default one, and ActivityMsgInfoBindingImpl
 * supplies the views.
 */
package com.fenrano.impl_msg_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityMsgInfoBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final RecyclerView rvMsgInfo;

  /**
   * ActivityMsgInfoBindingImpl passes slot 1 as ctvTitle, slot 2 as rvMsgInfo, and 0 observed
   * fields.
   */
  public ActivityMsgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle, RecyclerView rvMsgInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.rvMsgInfo = rvMsgInfo;
  }

  public static ActivityMsgInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be 'layout/activity_msg_info_0', or DataBinderMapperImpl throws
    // IllegalArgumentException; a view with no tag gets a RuntimeException.
    return (ActivityMsgInfoBinding)bind(component, view, com.fenrano.impl_msg_center.R.layout.activity_msg_info);
  }

  @Deprecated
  @NonNull
  public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root.
    return (ActivityMsgInfoBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.activity_msg_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is not yet part of any view hierarchy.
    return (ActivityMsgInfoBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.activity_msg_info, null, false, component);
  }
}
