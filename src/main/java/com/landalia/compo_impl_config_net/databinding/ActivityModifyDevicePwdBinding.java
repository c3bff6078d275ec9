/*
 * Holds the device-password screen's seven views as typed final fields: a confirm button, an eye
 * checkbox, a title view, two edit texts, a device id text and a plain view. Static factories
 * inflate layout activity_modify_device_pwd or bind an existing view of it, using the default
 * DataBindingComponent. The subclass resolves the views and supplies them in constructor order.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityModifyDevicePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final EditText editClearIv;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView txDeviceId;

  @NonNull
  public final View view;

  public ActivityModifyDevicePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm,
      CheckBox cbEye,
      GwCommonTitleView ctvTitle,
      EditText editClearIv,
      EditText etPwd,
      TextView txDeviceId,
      View view) {
    // Stores the component, root and observable-field count in the parent before the view
    // references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.cbEye = cbEye;
    this.ctvTitle = ctvTitle;
    this.editClearIv = editClearIv;
    this.etPwd = etPwd;
    this.txDeviceId = txDeviceId;
    this.view = view;
  }

  @NonNull
  public static ActivityModifyDevicePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_modify_device_pwd and returns its binding. When attachToRoot is true, root
    // must be non-null.
    return ViewDataBinding.<ActivityModifyDevicePwdBinding>inflateInternal(inflater, R.layout.activity_modify_device_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyDevicePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToRoot false, so the caller is responsible for adding the
    // returned view.
    return inflate(inflater, null, false);
  }

  public static ActivityModifyDevicePwdBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from this layout; the cast
    // narrows the parent's return type.
    return (ActivityModifyDevicePwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modify_device_pwd);
  }
}
