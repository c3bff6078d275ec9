/*
 * Declares the binding for the saved QR card layout, which exposes an image view for the code and
 * text views named name, model and sn. Instances come from inflating config_card_save_qrcode or
 * from binding a view already inflated from it.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigCardSaveQrcodeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  /**
   * Arguments arrive in alphabetical field order, the image first and then the three text views.
   * The subclass must pass them in that order because three of them share a type.
   */
  public ConfigCardSaveQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrcode, TextView tvModel, TextView tvName, TextView tvSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvSn = tvSn;
  }

  @NonNull
  public static ConfigCardSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the overload that inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigCardSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigCardSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id tells inflateInternal which layout to inflate, and the result is cast back to
    // this class.
    return ViewDataBinding.<ConfigCardSaveQrcodeBinding>inflateInternal(inflater, R.layout.config_card_save_qrcode, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ConfigCardSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConfigCardSaveQrcodeBinding>inflateInternal(inflater, R.layout.config_card_save_qrcode, null, false, bindingComponent);
  }

  public static ConfigCardSaveQrcodeBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigCardSaveQrcodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ConfigCardSaveQrcodeBinding)bind(bindingComponent, view, R.layout.config_card_save_qrcode);
  }
}
