/*
 * Holds typed references to the views of the QR-scan layout and provides static factories that
 * inflate the layout or bind an existing tree from it. The views include a CameraX PreviewView, a
 * viewfinder overlay, four plain mask views and a FrameLayout port. This class only stores these
 * references and does not configure them. Overloads without a component argument add
 * DataBindingUtil's default component and forward to the ones that call the ViewDataBinding
 * helpers with this layout's id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityQrActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idIvBack;

  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idScanIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final LinearLayout idTopLayout;

  /**
   * A CameraX PreviewView. The code that uses this binding must attach a camera preview to it
   * before anything is shown.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatTextView tvScanTips;

  /**
   * The four mask fields are plain Views. Their placement and look come from the layout, not from
   * this class.
   */
  @NonNull
  public final View vScaMaskBottom;

  @NonNull
  public final View vScaMaskLeft;

  @NonNull
  public final View vScaMaskRight;

  @NonNull
  public final View vScaMaskTop;

  /**
   * A FrameLayout whose children and size are defined by the layout.
   */
  @NonNull
  public final FrameLayout vScanPort;

  /**
   * A viewfinder overlay view from the scanning library; this binding only keeps the reference.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Thirteen views arrive in a fixed order that a subclass must match when reading its bindings
   * array.
   */
  public XtPluginActivityQrActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idIvBack, ConstraintLayout idRootLayout,
      AppCompatImageView idScanIv, AppCompatTextView idTitleTv, LinearLayout idTopLayout,
      PreviewView previewView, AppCompatTextView tvScanTips, View vScaMaskBottom,
      View vScaMaskLeft, View vScaMaskRight, View vScaMaskTop, FrameLayout vScanPort,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIvBack = idIvBack;
    this.idRootLayout = idRootLayout;
    this.idScanIv = idScanIv;
    this.idTitleTv = idTitleTv;
    this.idTopLayout = idTopLayout;
    this.previewView = previewView;
    this.tvScanTips = tvScanTips;
    this.vScaMaskBottom = vScaMaskBottom;
    this.vScaMaskLeft = vScaMaskLeft;
    this.vScaMaskRight = vScaMaskRight;
    this.vScaMaskTop = vScaMaskTop;
    this.vScanPort = vScanPort;
    this.viewfinderView = viewfinderView;
  }

  /**
   * The view must come from this layout, since the helper picks the binding class by layout id.
   */
  public static XtPluginActivityQrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityQrActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityQrActivityBinding)bind(component, view, R.layout.xt_plugin_activity_qr_activity);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root, if given, only
    // supplies layout params.
    return (XtPluginActivityQrActivityBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_qr_activity, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached tree with no parent layout params.
    return (XtPluginActivityQrActivityBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_qr_activity, null, false, component);
  }
}
