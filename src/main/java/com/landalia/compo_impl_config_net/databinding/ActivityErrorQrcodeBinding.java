/*
 * Holds typed references to the error QR code screen's title view and text view. Static factories
 * either inflate layout activity_error_qrcode or bind an existing view of that layout, both
 * through the default DataBindingComponent. A concrete subclass supplies the two views through the
 * constructor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityErrorQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final TextView tvQrCode;

  public ActivityErrorQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle,
      TextView tvQrCode) {
    // _localFieldCount tells the parent how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.tvQrCode = tvQrCode;
  }

  @NonNull
  public static ActivityErrorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout with the given parent and attach flag, then returns the
    // binding cast to this type.
    return ViewDataBinding.<ActivityErrorQrcodeBinding>inflateInternal(inflater, R.layout.activity_error_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityErrorQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static ActivityErrorQrcodeBinding bind(@NonNull View view) {
    // The cast is needed because the parent's bind returns a general ViewDataBinding; the layout
    // id ties the lookup to activity_error_qrcode.
    return (ActivityErrorQrcodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_error_qrcode);
  }
}
