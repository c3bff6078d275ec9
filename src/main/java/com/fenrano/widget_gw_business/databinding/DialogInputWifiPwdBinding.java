/*
 * Holds typed references to the views of the dialog_input_wifi_pwd layout: a title, a Wi‑Fi name
 * with its label, a password field with its label, an issue row with its text, and cancel and
 * confirm texts. Callers get an instance by inflating the layout or by binding a view that is
 * already inflated. Both paths go through ViewDataBinding with this layout id, which builds the
 * concrete subclass and passes the located views into the constructor. The views are final public
 * fields, so callers read them straight off the binding once it exists.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.fenrano.widget_gw_business.R_2;

public abstract class DialogInputWifiPwdBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etWifiPassword;

  @NonNull
  public final LinearLayout llIssue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiNameTitle;

  @NonNull
  public final TextView tvWifiPasswordTitle;

  /**
   * Receives each view already located by the concrete subclass. _localFieldCount is the number of
   * observable fields the binding tracks; DialogInputWifiPwdBindingImpl passes 0.
   */
  public DialogInputWifiPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etWifiPassword, LinearLayout llIssue, TextView tvCancel, TextView tvConfirm,
      TextView tvIssue, TextView tvTitle, TextView tvWifiName, TextView tvWifiNameTitle,
      TextView tvWifiPasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWifiPassword = etWifiPassword;
    this.llIssue = llIssue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIssue = tvIssue;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
    this.tvWifiNameTitle = tvWifiNameTitle;
    this.tvWifiPasswordTitle = tvWifiPasswordTitle;
  }

  /**
   * Delegates to the two-argument overload with the default binding component, which binds the
   * view against the dialog_input_wifi_pwd layout id and casts the result to this type.
   */
  public static DialogInputWifiPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate but with the default binding component; with attachToRoot
    // false the root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputWifiPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInputWifiPwdBinding)bind(component, view, R_2.layout.dialog_input_wifi_pwd);
  }

  @Deprecated
  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogInputWifiPwdBinding)inflateInternal(inflater, R_2.layout.dialog_input_wifi_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the dialog view comes back detached and
    // without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogInputWifiPwdBinding)inflateInternal(inflater, R_2.layout.dialog_input_wifi_pwd, null, false, component);
  }
}
