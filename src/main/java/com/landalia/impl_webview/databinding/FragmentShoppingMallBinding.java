/*
 * Gives typed fields for four views of the fragment_shopping_mall layout: a back icon, a refresh
 * icon, a pull-to-refresh frame and a web view. The constructor stores whatever the subclass
 * passes, in parameter order. The static inflate methods build a new tree through the framework's
 * default component, and bind attaches to an existing one.
 */
package com.landalia.impl_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;
import com.web.library.groups.webviewsdk.core.WMWebView;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class FragmentShoppingMallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final PtrFrameLayout mPtrFrame;

  @NonNull
  public final WMWebView webShoppingMall;

  /**
   * The parameter order must match the order in which the subclass passes its bindings array slots
   * 1 to 4.
   */
  public FragmentShoppingMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      ImageView ivRefresh,
      PtrFrameLayout mPtrFrame,
      WMWebView webShoppingMall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.mPtrFrame = mPtrFrame;
    this.webShoppingMall = webShoppingMall;
  }

  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShoppingMallBinding>inflateInternal(inflater, R.layout.fragment_shopping_mall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for inflate with no parent and no attach. The caller adds the returned root wherever
   * it belongs.
   */
  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a fragment_shopping_mall layout, or the cast to this type fails.
   */
  public static FragmentShoppingMallBinding bind(@NonNull View view) {
    return (FragmentShoppingMallBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_shopping_mall);
  }
}
