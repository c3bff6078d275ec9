/*
 * Exposes the 19 views of the config_activity_scan_qrcode layout as typed final fields, and offers
 * static factories to inflate the layout or wrap a view of it. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.config_activity_scan_qrcode. That helper picks the
 * concrete subclass, which finds the views and passes them to the constructor in parameter order.
 * The fields are assigned only there, so a caller can read any of them right after inflation.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;
import com.peldania.lib_qrcode.JalvovelQRCodeScanView;
import com.peldania.lib_widget.immersive.RooqooImmersiveView;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final JalvovelQRCodeScanView capturePreview;

  @NonNull
  public final AppCompatImageView configScanFrame;

  @NonNull
  public final AppCompatImageView imgScanLine;

  @NonNull
  public final AppCompatImageView ivBle;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView ivLight;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView fields around it, so only the
   * ImageView API is available without a cast.
   */
  @NonNull
  public final ImageView ivScanBleTitle;

  /**
   * Typed as ConstraintLayout, so callers can read or change its constraint-based layout
   * parameters without casting.
   */
  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final AppCompatTextView tvGallery;

  @NonNull
  public final AppCompatTextView tvLight;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvSetting;

  /**
   * vImmer and vNavi share the RooqooImmersiveView type, so the two can be handled by the same
   * code.
   */
  @NonNull
  public final RooqooImmersiveView vImmer;

  @NonNull
  public final RooqooImmersiveView vNavi;

  /**
   * viewBottom, viewLeft, viewRight and viewTop are typed only as View. Callers get the base View
   * API, and any view class in the layout fits these fields.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  /**
   * Receives all 19 views in a fixed order and stores each once. The caller must pass them in
   * exactly this order, because several parameters share a type and a swap would not fail to
   * compile. _localFieldCount sizes ViewDataBinding's table of observed fields.
   */
  public ConfigActivityScanQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JalvovelQRCodeScanView capturePreview,
      AppCompatImageView configScanFrame, AppCompatImageView imgScanLine, AppCompatImageView ivBle,
      AppCompatImageView ivGallery, AppCompatImageView ivLight, ImageView ivScanBleTitle,
      ConstraintLayout layoutScan, WidgetCommonTitleView layoutTitle, AppCompatTextView tvGallery,
      AppCompatTextView tvLight, AppCompatTextView tvNotice, AppCompatTextView tvSetting,
      RooqooImmersiveView vImmer, RooqooImmersiveView vNavi, View viewBottom, View viewLeft,
      View viewRight, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturePreview = capturePreview;
    this.configScanFrame = configScanFrame;
    this.imgScanLine = imgScanLine;
    this.ivBle = ivBle;
    this.ivGallery = ivGallery;
    this.ivLight = ivLight;
    this.ivScanBleTitle = ivScanBleTitle;
    this.layoutScan = layoutScan;
    this.layoutTitle = layoutTitle;
    this.tvGallery = tvGallery;
    this.tvLight = tvLight;
    this.tvNotice = tvNotice;
    this.tvSetting = tvSetting;
    this.vImmer = vImmer;
    this.vNavi = vNavi;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none. The default component comes from
   * DataBindingUtil.
   */
  @NonNull
  public static ConfigActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but the caller supplies the binding component.
   */
  @Deprecated
  @NonNull
  public static ConfigActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.config_activity_scan_qrcode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root has no layout parameters until it is
   * added to a parent.
   */
  @NonNull
  public static ConfigActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false so the layout is built detached, using the given component.
   */
  @Deprecated
  @NonNull
  public static ConfigActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.config_activity_scan_qrcode, null, false, component);
  }

  /**
   * Wraps a view already inflated from config_activity_scan_qrcode. The view must come from that
   * layout, because the lookup is keyed by its id.
   */
  public static ConfigActivityScanQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup for this layout id returns a subclass of this type.
    return (ConfigActivityScanQrcodeBinding)bind(component, view, R.layout.config_activity_scan_qrcode);
  }
}
