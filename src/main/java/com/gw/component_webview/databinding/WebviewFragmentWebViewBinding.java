/*
 * Data-binding class for the web view fragment layout. It holds four final view references: a
 * CommonWebView, a FrameLayout, an ImageView and its RelativeLayout container. It also offers
 * static factories that either inflate the layout resource or bind an already inflated view. The
 * plain inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads, and those call ViewDataBinding with the fixed layout id webview_fragment_web_view.
 */
package com.gw.component_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.R;
import com.peldania.widget_webview.webview.CommonWebView;

public abstract class WebviewFragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final CommonWebView cwvWebview;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivLandBack;

  @NonNull
  public final RelativeLayout rlLandBack;

  /**
   * Passes the root view and local field count to ViewDataBinding and stores each view once, since
   * the fields are final.
   */
  public WebviewFragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonWebView cwvWebview, FrameLayout flVideo, ImageView ivLandBack,
      RelativeLayout rlLandBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwvWebview = cwvWebview;
    this.flVideo = flVideo;
    this.ivLandBack = ivLandBack;
    this.rlLandBack = rlLandBack;
  }

  @NonNull
  public static WebviewFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and the default component, so the caller gets a detached view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root is not added to any ViewGroup.
    return ViewDataBinding.<WebviewFragmentWebViewBinding>inflateInternal(inflater, R.layout.webview_fragment_web_view, null, false, component);
  }

  @NonNull
  public static WebviewFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to that parent.
    return ViewDataBinding.<WebviewFragmentWebViewBinding>inflateInternal(inflater, R.layout.webview_fragment_web_view, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout rather than creating new views.
   */
  public static WebviewFragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewFragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from webview_fragment_web_view.
    return (WebviewFragmentWebViewBinding)bind(component, view, R.layout.webview_fragment_web_view);
  }
}
