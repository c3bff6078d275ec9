/*
 * Holds typed references to the views of fragment_device_qr_code: a SnapAnimView, the QR image,
 * the device id and save texts, and a common title view. inflate builds the layout together with
 * its binding, and bind wraps a tree that is already inflated; both use the default binding
 * component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentDeviceQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvSaveQrcode;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Stores the five views handed in by the subclass; the fields are final and set only here.
   */
  public FragmentDeviceQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap,
      ImageView ivQrCode,
      TextView tvDeviceId,
      TextView tvSaveQrcode,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnap = animSnap;
    this.ivQrCode = ivQrCode;
    this.tvDeviceId = tvDeviceId;
    this.tvSaveQrcode = tvSaveQrcode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_device_qr_code and returns the binding attached to its root; attachToRoot
    // decides whether the tree is added to root.
    return ViewDataBinding.<FragmentDeviceQrCodeBinding>inflateInternal(inflater, R.layout.fragment_device_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceQrCodeBinding bind(@NonNull View view) {
    // Casts the library result to this layout's binding type.
    return (FragmentDeviceQrCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_device_qr_code);
  }
}
