/*
 * Holds the two views of item_prinodex_home_banner_rv_normal, vNormal and vSelected. inflate
 * creates the layout and returns its binding, and bind wraps an already inflated root.
 */
package com.landalia.impl_dev_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_dev_list.R;

public abstract class ItemPrinodexHomeBannerRvNormalBinding extends ViewDataBinding {
  /**
   * Both fields are plain View, so only View members such as visibility are usable without a cast.
   */
  @NonNull
  public final View vNormal;

  @NonNull
  public final View vSelected;

  /**
   * Views arrive in the order vNormal, vSelected; a subclass must pass them that way.
   */
  public ItemPrinodexHomeBannerRvNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vNormal,
      View vSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vNormal = vNormal;
    this.vSelected = vSelected;
  }

  @NonNull
  public static ItemPrinodexHomeBannerRvNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemPrinodexHomeBannerRvNormalBinding>inflateInternal(inflater, R.layout.item_prinodex_home_banner_rv_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrinodexHomeBannerRvNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static ItemPrinodexHomeBannerRvNormalBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the lookup uses its layout id before the
    // cast.
    return (ItemPrinodexHomeBannerRvNormalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_prinodex_home_banner_rv_normal);
  }
}
