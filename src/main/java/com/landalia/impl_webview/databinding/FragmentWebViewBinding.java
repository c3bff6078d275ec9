/*
 * Gives typed fields for four views of the fragment_web_view layout: a banner container, the web
 * view, a video frame and a back area. The constructor stores the views the subclass hands over.
 * inflate builds a new tree through the framework's default component, and bind attaches to a view
 * that already exists.
 */
package com.landalia.impl_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;
import com.landalia.widget_webview.webview.CommonWebView;

/**
 * Binding for the fragment_web_view layout.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final CommonWebView cwvWebview;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final RelativeLayout rlLandBack;

  /**
   * The view parameters are stored in the order given, so a subclass must pass them in this order.
   */
  public FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerAdContainer, CommonWebView cwvWebview, FrameLayout flVideo,
      RelativeLayout rlLandBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdContainer = bannerAdContainer;
    this.cwvWebview = cwvWebview;
    this.flVideo = flVideo;
    this.rlLandBack = rlLandBack;
  }

  /**
   * With attachToRoot false, the new tree is only sized against root and not added to it.
   */
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_web_view layout, or the cast to this type fails.
   */
  public static FragmentWebViewBinding bind(@NonNull View view) {
    return (FragmentWebViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web_view);
  }
}
