/*
 * Holds typed references to the five views of activity_apn_qrcode: a title view, a check box, an
 * image view and two text views. It also gives static inflate and bind entry points, all of which
 * use the default DataBindingComponent. The views arrive from a subclass through the constructor
 * and are stored without any other work.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityApnQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView cTitle;

  @NonNull
  public final CheckBox configCb;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final MaterialTextView tvTips;

  public ActivityApnQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView cTitle,
      CheckBox configCb,
      ImageView ivQrCode,
      TextView tvConfirm,
      MaterialTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cTitle = cTitle;
    this.configCb = configCb;
    this.ivQrCode = ivQrCode;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityApnQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal builds the tree from the layout and returns the binding the default
    // component creates for it; attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<ActivityApnQrcodeBinding>inflateInternal(inflater, R.layout.activity_apn_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApnQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityApnQrcodeBinding bind(@NonNull View view) {
    // The cast narrows the ViewDataBinding returned by the inherited static bind to this type.
    return (ActivityApnQrcodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_apn_qrcode);
  }
}
