/*
 * Holds typed references to the thirty views of the QR code scan screen: containers, image
 * buttons, a Lottie animation, a QRCodeScanView, text labels, a PrinodexImmersiveView and plain
 * views. It offers static factories that inflate the layout or bind to a view already inflated
 * from it. The inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component and delegate, so the four inflate variants and two bind variants all hand the
 * same layout id to the ViewDataBinding base class.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gw.lib_qrcode_google.QRCodeScanView;
import com.landalia.compo_impl_config_net.R_2;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public abstract class ActivityScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout captureCropView;

  @NonNull
  public final TextView captureMaskBottom;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final ConstraintLayout clDeviceType;

  @NonNull
  public final ConstraintLayout clNoQrcode;

  @NonNull
  public final ConstraintLayout clScanLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDownUp;

  @NonNull
  public final ImageView ivGrallery;

  @NonNull
  public final ImageView ivOpenLight;

  @NonNull
  public final LottieAnimationView ivScanBleTitle;

  @NonNull
  public final ImageView ivWeb;

  /**
   * This field's type comes from the imported QR code library, so this class depends on that
   * library being on the classpath.
   */
  @NonNull
  public final QRCodeScanView scanView;

  @NonNull
  public final AppCompatTextView tv4gDevice;

  @NonNull
  public final AppCompatTextView tvBellDevice;

  @NonNull
  public final AppCompatTextView tvNoQrcode;

  @NonNull
  public final AppCompatTextView tvScanBarCode;

  @NonNull
  public final AppCompatTextView tvScanQrCodeBtn;

  @NonNull
  public final AppCompatTextView tvScanQrCodeHint;

  @NonNull
  public final AppCompatTextView tvWifiDevice;

  @NonNull
  public final TextView txTitle;

  /**
   * The type comes from the shared widget module, like the title view used by the other screen
   * bindings.
   */
  @NonNull
  public final PrinodexImmersiveView vStatus;

  /**
   * The six fields from viewBgScan through viewTopCapture are typed only as View, so callers need
   * a cast to reach any widget-specific method.
   */
  @NonNull
  public final View viewBgScan;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomCapture;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTopCapture;

  /**
   * The thirty view parameters are sorted by name, matching the field order. A caller must keep
   * that order: parameters of the same type, such as viewLeft and viewRight, would compile if
   * swapped but would bind the wrong views.
   */
  public ActivityScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout captureCropView, TextView captureMaskBottom, ImageView captureScanLine,
      ConstraintLayout clDeviceType, ConstraintLayout clNoQrcode, ConstraintLayout clScanLayout,
      ConstraintLayout clTitle, ConstraintLayout clType, ImageView ivBack,
      AppCompatImageView ivDownUp, ImageView ivGrallery, ImageView ivOpenLight,
      LottieAnimationView ivScanBleTitle, ImageView ivWeb, QRCodeScanView scanView,
      AppCompatTextView tv4gDevice, AppCompatTextView tvBellDevice, AppCompatTextView tvNoQrcode,
      AppCompatTextView tvScanBarCode, AppCompatTextView tvScanQrCodeBtn,
      AppCompatTextView tvScanQrCodeHint, AppCompatTextView tvWifiDevice, TextView txTitle,
      PrinodexImmersiveView vStatus, View viewBgScan, View viewBottom, View viewBottomCapture,
      View viewLeft, View viewRight, View viewTopCapture) {
    // The base class receives the component, root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureScanLine = captureScanLine;
    this.clDeviceType = clDeviceType;
    this.clNoQrcode = clNoQrcode;
    this.clScanLayout = clScanLayout;
    this.clTitle = clTitle;
    this.clType = clType;
    this.ivBack = ivBack;
    this.ivDownUp = ivDownUp;
    this.ivGrallery = ivGrallery;
    this.ivOpenLight = ivOpenLight;
    this.ivScanBleTitle = ivScanBleTitle;
    this.ivWeb = ivWeb;
    this.scanView = scanView;
    this.tv4gDevice = tv4gDevice;
    this.tvBellDevice = tvBellDevice;
    this.tvNoQrcode = tvNoQrcode;
    this.tvScanBarCode = tvScanBarCode;
    this.tvScanQrCodeBtn = tvScanQrCodeBtn;
    this.tvScanQrCodeHint = tvScanQrCodeHint;
    this.tvWifiDevice = tvWifiDevice;
    this.txTitle = txTitle;
    this.vStatus = vStatus;
    this.viewBgScan = viewBgScan;
    this.viewBottom = viewBottom;
    this.viewBottomCapture = viewBottomCapture;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTopCapture = viewTopCapture;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root supplies layout parameters and receives the
    // inflated tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrCodeBinding>inflateInternal(inflater, R_2.layout.activity_scan_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityScanQrCodeBinding>inflateInternal(inflater, R_2.layout.activity_scan_qr_code, null, false, component);
  }

  public static ActivityScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup by layout id yields a ViewDataBinding, so the result is downcast to this
    // type.
    return (ActivityScanQrCodeBinding)bind(component, view, R_2.layout.activity_scan_qr_code);
  }
}
