/*
 * Exposes the six views of the 5g Wi-Fi confirm dialog as final fields set once by the
 * constructor: a LinearLayout for the issue section and five TextViews for cancel, confirm, issue
 * text, Wi-Fi name and password. The inflate overloads and bind all resolve the layout through
 * R.layout.dialog_confirm_5g_wifi and the default binding component, so a subclass created for
 * that layout supplies the views.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class DialogConfirm5gWifiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll5gIssue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPassword;

  public DialogConfirm5gWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll5gIssue,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvIssue,
      TextView tvWifiName,
      TextView tvWifiPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll5gIssue = ll5gIssue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIssue = tvIssue;
    this.tvWifiName = tvWifiName;
    this.tvWifiPassword = tvWifiPassword;
  }

  @NonNull
  public static DialogConfirm5gWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogConfirm5gWifiBinding>inflateInternal(inflater, R.layout.dialog_confirm_5g_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirm5gWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root not attached to any parent, so a parent's layout params are not applied.
    return inflate(inflater, null, false);
  }

  public static DialogConfirm5gWifiBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of dialog_confirm_5g_wifi.
    return (DialogConfirm5gWifiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_confirm_5g_wifi);
  }
}
