/*
 * Exposes the four views of the playbar menu item layout as public final fields and gives static
 * ways to inflate or attach the binding. Every inflate overload ends in inflateInternal with this
 * layout id, and every bind overload ends in the library's bind with the same id. The overloads
 * without a component fill in DataBindingUtil's default component. The fields are set once, in the
 * constructor, from views the subclass has already found in the layout.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.landalia.compo_impl_cloud.R_2;

public abstract class ItemPlaybarMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCardImg;

  @NonNull
  public final LottieAnimationView ivMenu;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final MaterialCardView viewCardImg;

  /**
   * Views arrive already located, in this parameter order, which need not match their slot order
   * in the subclass's lookup array.
   */
  public ItemPlaybarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCardImg, LottieAnimationView ivMenu, LinearLayout llMenu,
      MaterialCardView viewCardImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardImg = ivCardImg;
    this.ivMenu = ivMenu;
    this.llMenu = llMenu;
    this.viewCardImg = viewCardImg;
  }

  @NonNull
  public static ItemPlaybarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which inflates with no parent and leaves the root
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaybarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params; with attachToParent false the root is still not added to it.
    return ViewDataBinding.<ItemPlaybarMenuBinding>inflateInternal(inflater, R_2.layout.item_playbar_menu, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlaybarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root comes back detached and without parent-supplied layout
    // params.
    return ViewDataBinding.<ItemPlaybarMenuBinding>inflateInternal(inflater, R_2.layout.item_playbar_menu, null, false, component);
  }

  public static ItemPlaybarMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaybarMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (ItemPlaybarMenuBinding)bind(component, view, R_2.layout.item_playbar_menu);
  }
}
