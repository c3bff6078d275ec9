/*
 * Gives typed, non-null references to the ten views that carry ids in the
 * activity_v_config_success layout, and static ways to obtain them. Callers either inflate the
 * layout through an inflate overload, each of which ends in ViewDataBinding.inflateInternal with
 * that layout id, or wrap a view tree that is already inflated with bind, which ends in
 * ViewDataBinding.bind. A subclass constructor finds the views and passes them to this
 * constructor, which stores each in a final field, so a binding's views are fixed for its
 * lifetime.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public abstract class ActivityVConfigSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevImg;

  @NonNull
  public final RelativeLayout llServer;

  @NonNull
  public final LinearLayout llServerInfo;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvServerDate;

  @NonNull
  public final TextView tvServerEndTime;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvServerTip;

  /**
   * The views arrive already located and are only stored here; _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its table of field listeners from it.
   */
  public ActivityVConfigSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevImg, RelativeLayout llServer, LinearLayout llServerInfo, TextView tvBtn1,
      TextView tvBtn2, TextView tvDevName, TextView tvServerDate, TextView tvServerEndTime,
      TextView tvServerName, TextView tvServerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevImg = ivDevImg;
    this.llServer = llServer;
    this.llServerInfo = llServerInfo;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvDevName = tvDevName;
    this.tvServerDate = tvServerDate;
    this.tvServerEndTime = tvServerEndTime;
    this.tvServerName = tvServerName;
    this.tvServerTip = tvServerTip;
  }

  @NonNull
  public static ActivityVConfigSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide component from DataBindingUtil.getDefaultComponent(), so this is the
    // same as the two-argument overload called with that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is detached and no parent resolves the
    // layout params of its root.
    return ViewDataBinding.<ActivityVConfigSuccessBinding>inflateInternal(inflater, R_2.layout.activity_v_config_success, null, false, component);
  }

  @NonNull
  public static ActivityVConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; root supplies layout params
    // for the new root and, when attachToRoot is true, becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVConfigSuccessBinding>inflateInternal(inflater, R_2.layout.activity_v_config_success, root, attachToRoot, component);
  }

  public static ActivityVConfigSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVConfigSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_v_config_success tree, because
    // ViewDataBinding.bind chooses the binding class from that layout id.
    return (ActivityVConfigSuccessBinding)bind(component, view, R_2.layout.activity_v_config_success);
  }
}
