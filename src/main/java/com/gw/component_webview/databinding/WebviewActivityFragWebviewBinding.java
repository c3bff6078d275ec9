/*
 * Public base type for the binding of webview_activity_frag_webview, exposing fifteen of its views
 * as final fields typed as images, text views, layouts, a progress bar, plain views and a custom
 * view type. The inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and
 * bind wraps an existing view. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass is chosen by the module mapper from
 * the layout id and root tag, and it fills every field in its constructor.
 */
package com.gw.component_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.R;
import com.peldania.lib_widget.immersive.RooqooImmersiveView;

public abstract class WebviewActivityFragWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout clRightMenu;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutFrame;

  /**
   * This field and vNavigator share the same custom view type, so only argument order in the
   * constructor tells them apart.
   */
  @NonNull
  public final RooqooImmersiveView layoutStatusBar;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llTitleLayout;

  /**
   * Unlike the other fields, this is the layout's root view: the subclass passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final TextView tvCanclelive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RooqooImmersiveView vNavigator;

  @NonNull
  public final View viewMorePoint;

  @NonNull
  public final View viewSplit;

  /**
   * Parameters are in alphabetical order of field name. The subclass must pass each bindings[]
   * slot in exactly this order, because several parameters share a type and a swap would still
   * compile.
   */
  public WebviewActivityFragWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ConstraintLayout clRightMenu, ImageView ivClose,
      ImageView ivMore, FrameLayout layoutFrame, RooqooImmersiveView layoutStatusBar,
      RelativeLayout layoutTitle, LinearLayout llTitleLayout, LinearLayout llWeb,
      ProgressBar pbLoadProgress, TextView tvCanclelive, TextView tvTitle,
      RooqooImmersiveView vNavigator, View viewMorePoint, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clRightMenu = clRightMenu;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutFrame = layoutFrame;
    this.layoutStatusBar = layoutStatusBar;
    this.layoutTitle = layoutTitle;
    this.llTitleLayout = llTitleLayout;
    this.llWeb = llWeb;
    this.pbLoadProgress = pbLoadProgress;
    this.tvCanclelive = tvCanclelive;
    this.tvTitle = tvTitle;
    this.vNavigator = vNavigator;
    this.viewMorePoint = viewMorePoint;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static WebviewActivityFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewActivityFragWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewActivityFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityFragWebviewBinding>inflateInternal(inflater, R.layout.webview_activity_frag_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebviewActivityFragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<WebviewActivityFragWebviewBinding>inflateInternal(inflater, R.layout.webview_activity_frag_webview, null, false, component);
  }

  public static WebviewActivityFragWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityFragWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view whose root tag is not this layout's tag, the mapper throws
    // IllegalArgumentException rather than returning a different binding.
    return (WebviewActivityFragWebviewBinding)bind(component, view, R.layout.webview_activity_frag_webview);
  }
}
