/*
 * Holds the views of the QR code share layout: a title bar, the code image, a refresh icon, a
 * Lottie animation view, an expiration text, a guests heading and a list. The static bind methods
 * attach to a view that is already inflated, and the inflate methods inflate the layout resource.
 * Each shorter overload supplies the default binding component and forwards to a longer one; the
 * longest ones call the base class's bind or inflateInternal with this layout id and cast the
 * result to this type. Every view field is final and set once in the constructor.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityQrcodeShareBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvTitleGuests;

  /**
   * Views arrive in name order, not layout order, so a subclass must match each view to its
   * parameter rather than to its position in the layout.
   */
  public DevShareActivityQrcodeShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, ImageView ivQrcode, ImageView ivRefresh,
      LottieAnimationView lavLoad, RecyclerView recyclerView, TextView tvExpiration,
      TextView tvTitleGuests) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.ivQrcode = ivQrcode;
    this.ivRefresh = ivRefresh;
    this.lavLoad = lavLoad;
    this.recyclerView = recyclerView;
    this.tvExpiration = tvExpiration;
    this.tvTitleGuests = tvTitleGuests;
  }

  /**
   * The view must be the root of this layout.
   */
  public static DevShareActivityQrcodeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareActivityQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevShareActivityQrcodeShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the base class maps this layout id to a subclass of this type.
    return (DevShareActivityQrcodeShareBinding)bind(component, view, R.layout.dev_share_activity_qrcode_share);
  }

  @Deprecated
  @NonNull
  public static DevShareActivityQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DevShareActivityQrcodeShareBinding)inflateInternal(inflater, R.layout.dev_share_activity_qrcode_share, root, attachToRoot, component);
  }

  @NonNull
  public static DevShareActivityQrcodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevShareActivityQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DevShareActivityQrcodeShareBinding)inflateInternal(inflater, R.layout.dev_share_activity_qrcode_share, null, false, component);
  }
}
