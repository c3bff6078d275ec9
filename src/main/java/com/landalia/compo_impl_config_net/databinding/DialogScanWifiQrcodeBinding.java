/*
 * Holds the six views of the Wi-Fi QR-code scan dialog as final fields assigned once in the
 * constructor: a Lottie animation, a card background, a close icon, two LinearLayout rows and a
 * tip label. Static inflate overloads build the view tree from R.layout.dialog_scan_wifi_qrcode
 * through inflateInternal with the default binding component, while bind wraps a view already
 * inflated from that layout.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_config_net.R;

public abstract class DialogScanWifiQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animScanQrcode;

  @NonNull
  public final ConstraintLayout clCardBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSearchWifiPwd;

  @NonNull
  public final LinearLayout llUploadQrcodeBitmap;

  @NonNull
  public final TextView tvGetWifiPwdTip;

  public DialogScanWifiQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animScanQrcode,
      ConstraintLayout clCardBackground,
      ImageView ivClose,
      LinearLayout llSearchWifiPwd,
      LinearLayout llUploadQrcodeBitmap,
      TextView tvGetWifiPwdTip) {
    // The parent setup comes first; the field values arrive already cast by the subclass
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.animScanQrcode = animScanQrcode;
    this.clCardBackground = clCardBackground;
    this.ivClose = ivClose;
    this.llSearchWifiPwd = llSearchWifiPwd;
    this.llUploadQrcodeBitmap = llUploadQrcodeBitmap;
    this.tvGetWifiPwdTip = tvGetWifiPwdTip;
  }

  @NonNull
  public static DialogScanWifiQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root (when given)
    // only supplies layout params.
    return ViewDataBinding.<DialogScanWifiQrcodeBinding>inflateInternal(inflater, R.layout.dialog_scan_wifi_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScanWifiQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, null, false);
  }

  public static DialogScanWifiQrcodeBinding bind(@NonNull View view) {
    return (DialogScanWifiQrcodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_scan_wifi_qrcode);
  }
}
