/*
 * Holds the views and included bindings of the main fragment layout and offers the static entry
 * points that create them. The constructor stores each view passed in. Every inflate and bind
 * overload funnels into ViewDataBinding with the same layout resource, filling in
 * DataBindingUtil's default component when none is given. The class is abstract, so the object
 * returned is the concrete binding the data binding runtime maps to that layout.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.IndicatorView;
import com.peldelia.iotplugin.ui.widget.newwidget.TouchInterceptViewPager;

public abstract class XtPluginFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cloudLayout;

  @NonNull
  public final AppCompatImageView cloudService;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppBarLayout idAppBarLayout;

  @NonNull
  public final FrameLayout idCardContentLayout;

  @NonNull
  public final NestedScrollView idContentLayout;

  @NonNull
  public final IndicatorView idIndicatorView;

  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through these fields rather than directly.
   */
  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewLoadStatusBinding idLoadLayout;

  @NonNull
  public final XtPluginViewMonitoringNoDataStatusBinding idNoDataLayout;

  @NonNull
  public final XtPluginViewNotOpenFreeBinding idNotOpenFreeLayout;

  @NonNull
  public final XtPluginViewMainOpenCloudStatusBinding idOpenCloudLayout;

  @NonNull
  public final RecyclerView idRecycleView;

  @NonNull
  public final LinearLayout idRootLayout;

  @NonNull
  public final XtPluginViewShareUserStatusBinding idShareUserLayout;

  @NonNull
  public final SwipeRefreshLayout idSwipeRefreshLayout;

  @NonNull
  public final AppCompatTextView idTodayTv;

  @NonNull
  public final AppCompatTextView idVideoDurationTv;

  @NonNull
  public final TouchInterceptViewPager idViewPager;

  @NonNull
  public final XtPluginViewMonitoringWatchHomeStatusBinding idWatchLayout;

  @NonNull
  public final AppCompatImageView ivCloseBanner;

  @NonNull
  public final FrameLayout layoutEventHeader;

  @NonNull
  public final LinearLayoutCompat llCloudBanner;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final AppCompatTextView tvOpenBanner;

  /**
   * Fields are assigned in parameter order. Several parameters share a type, such as three
   * FrameLayout, three LinearLayout and three AppCompatTextView, so a caller that swaps two of
   * them still compiles but gets the wrong views in those fields.
   */
  public XtPluginFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cloudLayout, AppCompatImageView cloudService, FrameLayout container,
      AppBarLayout idAppBarLayout, FrameLayout idCardContentLayout, NestedScrollView idContentLayout,
      IndicatorView idIndicatorView, XtPluginViewLoadFailStatusBinding idLoadFailLayout,
      XtPluginViewLoadStatusBinding idLoadLayout,
      XtPluginViewMonitoringNoDataStatusBinding idNoDataLayout,
      XtPluginViewNotOpenFreeBinding idNotOpenFreeLayout,
      XtPluginViewMainOpenCloudStatusBinding idOpenCloudLayout, RecyclerView idRecycleView,
      LinearLayout idRootLayout, XtPluginViewShareUserStatusBinding idShareUserLayout,
      SwipeRefreshLayout idSwipeRefreshLayout, AppCompatTextView idTodayTv,
      AppCompatTextView idVideoDurationTv, TouchInterceptViewPager idViewPager,
      XtPluginViewMonitoringWatchHomeStatusBinding idWatchLayout, AppCompatImageView ivCloseBanner,
      FrameLayout layoutEventHeader, LinearLayoutCompat llCloudBanner, LinearLayout panelLayout,
      AppCompatTextView tvOpenBanner) {
    // _localFieldCount is the number of observed fields the subclass tracks; it is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudLayout = cloudLayout;
    this.cloudService = cloudService;
    this.container = container;
    this.idAppBarLayout = idAppBarLayout;
    this.idCardContentLayout = idCardContentLayout;
    this.idContentLayout = idContentLayout;
    this.idIndicatorView = idIndicatorView;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idLoadLayout = idLoadLayout;
    this.idNoDataLayout = idNoDataLayout;
    this.idNotOpenFreeLayout = idNotOpenFreeLayout;
    this.idOpenCloudLayout = idOpenCloudLayout;
    this.idRecycleView = idRecycleView;
    this.idRootLayout = idRootLayout;
    this.idShareUserLayout = idShareUserLayout;
    this.idSwipeRefreshLayout = idSwipeRefreshLayout;
    this.idTodayTv = idTodayTv;
    this.idVideoDurationTv = idVideoDurationTv;
    this.idViewPager = idViewPager;
    this.idWatchLayout = idWatchLayout;
    this.ivCloseBanner = ivCloseBanner;
    this.layoutEventHeader = layoutEventHeader;
    this.llCloudBanner = llCloudBanner;
    this.panelLayout = panelLayout;
    this.tvOpenBanner = tvOpenBanner;
  }

  @NonNull
  public static XtPluginFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component held by DataBindingUtil, which is null
    // unless one was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters and, when attachToRoot is true,
    // also becomes the parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads inflate the same layout resource, so the returned binding
    // always matches this layout.
    return ViewDataBinding.<XtPluginFragmentMainBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XtPluginFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<XtPluginFragmentMainBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_main, null, false, component);
  }

  public static XtPluginFragmentMainBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from xt_plugin_fragment_main, since the lookup
    // is keyed by that layout id.
    return (XtPluginFragmentMainBinding)bind(component, view, R.layout.xt_plugin_fragment_main);
  }
}
