/*
 * Declares the Wi-Fi setup screen's binding, whose ten public views include a password input, a
 * remember-password check box and a next button. All ten are fixed at construction and never
 * reassigned. Static inflate and bind methods build it from config_activity_wifi_config, and the
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.input.PasswordInputLayout;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityWifiConfigBinding extends ViewDataBinding {

  @NonNull
  public final Button btnGoNext;

  @NonNull
  public final CheckBox cbRememberPwd;

  @NonNull
  public final AppCompatImageView imgDev;

  @NonNull
  public final AppCompatTextView inputWifiName;

  @NonNull
  public final PasswordInputLayout inputWifiPwd;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final AppCompatTextView tvDevName;

  @NonNull
  public final AppCompatTextView tvDevWifi;

  @NonNull
  public final AppCompatTextView tvNetTitle;

  @NonNull
  public final AppCompatTextView tvRememberPwd;

  /**
   * Parameter order is alphabetical by field name and must match the order in which the generated
   * subclass passes views. Swapping two of the same-typed text views would still compile but would
   * bind the wrong views.
   */
  public ConfigActivityWifiConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGoNext, CheckBox cbRememberPwd, AppCompatImageView imgDev,
      AppCompatTextView inputWifiName, PasswordInputLayout inputWifiPwd,
      WidgetCommonTitleView layoutTitle, AppCompatTextView tvDevName, AppCompatTextView tvDevWifi,
      AppCompatTextView tvNetTitle, AppCompatTextView tvRememberPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoNext = btnGoNext;
    this.cbRememberPwd = cbRememberPwd;
    this.imgDev = imgDev;
    this.inputWifiName = inputWifiName;
    this.inputWifiPwd = inputWifiPwd;
    this.layoutTitle = layoutTitle;
    this.tvDevName = tvDevName;
    this.tvDevWifi = tvDevWifi;
    this.tvNetTitle = tvNetTitle;
    this.tvRememberPwd = tvRememberPwd;
  }

  @NonNull
  public static ConfigActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent for layout parameters; attachToRoot decides whether the inflated
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The returned binding is the one created for the inflated root, cast to this class.
    return ViewDataBinding.<ConfigActivityWifiConfigBinding>inflateInternal(inflater, R.layout.config_activity_wifi_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ConfigActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConfigActivityWifiConfigBinding>inflateInternal(inflater, R.layout.config_activity_wifi_config, null, false, bindingComponent);
  }

  public static ConfigActivityWifiConfigBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityWifiConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the binder choose the binding class for this view before the cast.
    return (ConfigActivityWifiConfigBinding)bind(bindingComponent, view, R.layout.config_activity_wifi_config);
  }
}
