/*
 * Abstract binding type for the config_layout_save_qrcode layout. Its only field is the nested
 * binding of an included config_card_save_qrcode layout. The inflate overloads and bind create the
 * concrete binding for this layout through the default binding component, so callers reach the
 * card's views through configCard.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigLayoutSaveQrcodeBinding extends ViewDataBinding {
  /**
   * This is the child binding for the included card; the concrete subclass forwards invalidation,
   * lifecycle owner and binding passes to it.
   */
  @NonNull
  public final ConfigCardSaveQrcodeBinding configCard;

  public ConfigLayoutSaveQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConfigCardSaveQrcodeBinding configCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configCard = configCard;
  }

  @NonNull
  public static ConfigLayoutSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ConfigLayoutSaveQrcodeBinding>inflateInternal(inflater, R.layout.config_layout_save_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigLayoutSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfigLayoutSaveQrcodeBinding bind(@NonNull View view) {
    return (ConfigLayoutSaveQrcodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_layout_save_qrcode);
  }
}
