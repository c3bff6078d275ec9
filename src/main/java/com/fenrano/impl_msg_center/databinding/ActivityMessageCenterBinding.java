/*
 * Exposes the sixteen id-carrying views of the message-center layout as public final fields.
 * Static factories create the binding either from an existing view or by inflating
 * R.layout.activity_message_center. The overloads without a component pass DataBindingUtil's
 * default one to the deprecated overloads, which cast the base-class result to this type.
 * ActivityMessageCenterBindingImpl supplies the views to the constructor and implements the
 * rebinding methods.
 */
package com.fenrano.impl_msg_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActiveMsg;

  @NonNull
  public final RelativeLayout clActiveMsgContent;

  @NonNull
  public final ConstraintLayout clPushTip;

  @NonNull
  public final ConstraintLayout clSystemMsg;

  @NonNull
  public final RelativeLayout clSystemMsgContent;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvActiveMsg;

  @NonNull
  public final TextView tvActiveMsgCount;

  @NonNull
  public final TextView tvSysMsg;

  @NonNull
  public final TextView tvSysMsgCount;

  @NonNull
  public final View viewActiveLine;

  @NonNull
  public final View viewSystemLine;

  /**
   * Stores the views in the order given. ActivityMessageCenterBindingImpl fills them from its
   * mapBindings array, for example clActiveMsg from slot 9 and clTitle from slot 1, so any change
   * to this parameter order must be matched there.
   */
  public ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActiveMsg, RelativeLayout clActiveMsgContent,
      ConstraintLayout clPushTip, ConstraintLayout clSystemMsg,
      RelativeLayout clSystemMsgContent, ConstraintLayout clTab, ConstraintLayout clTitle,
      GwCommonTitleView ctvTitle, FrameLayout flFragment, AppCompatImageView ivArrow,
      TextView tvActiveMsg, TextView tvActiveMsgCount, TextView tvSysMsg, TextView tvSysMsgCount,
      View viewActiveLine, View viewSystemLine) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // ActivityMessageCenterBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clActiveMsg = clActiveMsg;
    this.clActiveMsgContent = clActiveMsgContent;
    this.clPushTip = clPushTip;
    this.clSystemMsg = clSystemMsg;
    this.clSystemMsgContent = clSystemMsgContent;
    this.clTab = clTab;
    this.clTitle = clTitle;
    this.ctvTitle = ctvTitle;
    this.flFragment = flFragment;
    this.ivArrow = ivArrow;
    this.tvActiveMsg = tvActiveMsg;
    this.tvActiveMsgCount = tvActiveMsgCount;
    this.tvSysMsg = tvSysMsg;
    this.tvSysMsgCount = tvSysMsgCount;
    this.viewActiveLine = viewActiveLine;
    this.viewSystemLine = viewSystemLine;
  }

  /**
   * Binds an already inflated view. Its tag must be 'layout/activity_message_center_0', otherwise
   * DataBinderMapperImpl throws IllegalArgumentException; a view with no tag gets a
   * RuntimeException.
   */
  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result, which DataBinderMapperImpl creates as
    // ActivityMessageCenterBindingImpl for this layout id.
    return (ActivityMessageCenterBinding)bind(component, view, com.fenrano.impl_msg_center.R.layout.activity_message_center);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_message_center under root, attaching it only when attachToRoot is
    // true, and then binds the inflated view.
    return (ActivityMessageCenterBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.activity_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller places it in a hierarchy itself.
    return (ActivityMessageCenterBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.activity_message_center, null, false, component);
  }
}
