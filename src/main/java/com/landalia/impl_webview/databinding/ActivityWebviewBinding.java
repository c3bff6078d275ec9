/*
 * Gives typed fields for twelve views of the activity_webview layout, so callers avoid
 * findViewById. The constructor only stores the views it is handed. The static inflate and bind
 * methods go through the data-binding framework with the default binding component. inflate builds
 * a new view tree, while bind attaches to a tree that already exists. The concrete subclass
 * supplies the views, in the order of the constructor's parameters.
 */
package com.landalia.impl_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;

/**
 * Binding for the activity_webview layout.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRightMenu;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final com.landalia.widget_common.custom_guide.GwGuideLayout guideLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final TextView tvWebTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vNavigator;

  @NonNull
  public final View viewMorePoint;

  @NonNull
  public final View viewSplit;

  /**
   * The order of the view parameters must match the order in which the subclass passes its
   * bindings array entries. Swapping two parameters of the same type would compile but bind the
   * wrong view.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, androidx.constraintlayout.widget.ConstraintLayout clRightMenu, FrameLayout flAd, com.landalia.widget_common.custom_guide.GwGuideLayout guideLayout, ImageView ivClose, ImageView ivMore, RelativeLayout layoutTitle, ProgressBar pbLoadProgress, TextView tvWebTitle, View vNavigator, View viewMorePoint, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clRightMenu = clRightMenu;
    this.flAd = flAd;
    this.guideLayout = guideLayout;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutTitle = layoutTitle;
    this.pbLoadProgress = pbLoadProgress;
    this.tvWebTitle = tvWebTitle;
    this.vNavigator = vNavigator;
    this.viewMorePoint = viewMorePoint;
    this.viewSplit = viewSplit;
  }

  /**
   * attachToRoot decides whether the new tree is added to root. root may be null when no parent is
   * wanted.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type, so the view passed in must be the root of an activity_webview
   * layout.
   */
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return (ActivityWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_webview);
  }
}
