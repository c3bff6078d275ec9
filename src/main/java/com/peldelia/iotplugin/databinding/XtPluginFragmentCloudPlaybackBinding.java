/*
 * Declares the view references for the cloud playback fragment layout and the static entry points
 * that create or attach a binding for it. Each public final field holds one view, or the nested
 * binding of an included layout, and is set once by the constructor that a generated subclass
 * calls with the mapped views. The inflate overloads all funnel into inflateInternal with the same
 * layout resource, differing only in parent, attach flag and binding component, while the bind
 * overloads wrap a view that is already inflated. Calls that take no component use
 * DataBindingUtil's default component.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackLayout;
import com.peldelia.iotplugin.ui.widget.TimeRuleView;
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout;

/**
 * Abstract so that a generated subclass supplies the constructor arguments; callers obtain
 * instances through inflate or bind.
 */
public abstract class XtPluginFragmentCloudPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEventContent;

  @NonNull
  public final CloudPlaybackLayout idCloudPlaybackLayout;

  @NonNull
  public final ConstraintLayout idDateLayout;

  @NonNull
  public final RecyclerView idDateView;

  @NonNull
  public final LinearLayout idEventContentDownLayout;

  @NonNull
  public final ConstraintLayout idEventContentLayout;

  @NonNull
  public final RecyclerView idEventRv;

  /**
   * An included layout is exposed as its own binding object, so its child views are reached
   * through this field rather than directly on this class.
   */
  @NonNull
  public final XtPluginItemPlaybackEventLayoutBinding idFilterEventContentLayout;

  @NonNull
  public final AppCompatImageView idFilterEventIv;

  @NonNull
  public final FrameLayout idFilterEventLayout;

  @NonNull
  public final XtPluginViewFilterNoDataStatusBinding idFilterNoDataLayout;

  @NonNull
  public final GuideLayout idGuideLayout;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final FrameLayout idListLayout;

  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewLoadStatusBinding idLoadLayout;

  @NonNull
  public final XtPluginViewNoDataStatusBinding idNoDataLayout;

  @NonNull
  public final XtPluginViewNotOpenCloudFreeBinding idNotOpenFreeLayout;

  @NonNull
  public final XtPluginViewOpenCloudStatusBinding idOpenCloudLayout;

  @NonNull
  public final SwipeRefreshLayout idRefreshLayout;

  @NonNull
  public final FrameLayout idRightLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatTextView idSelectedTimeTv;

  @NonNull
  public final XtPluginViewSevenDayHintBinding idSevenDayLayout;

  @NonNull
  public final TimeRuleView idTimeRuleView;

  @NonNull
  public final AppCompatTextView idVideoTimeTv;

  @NonNull
  public final XtPluginViewWatchHomeStatusBinding idWatchLayout;

  @NonNull
  public final AppCompatImageView ivCloseBanner;

  @NonNull
  public final LinearLayout layoutVideoTime;

  @NonNull
  public final LinearLayoutCompat llCloudBanner;

  @NonNull
  public final AppCompatRadioButton rbCloudPlayback;

  @NonNull
  public final AppCompatRadioButton rbLocalPlayback;

  @NonNull
  public final RadioGroup rdgPlaybackTab;

  @NonNull
  public final AppCompatTextView tvOpenBanner;

  /**
   * Parameters follow the same order as the field declarations; several share a type, such as the
   * FrameLayout and RecyclerView ones, so a swapped argument would still compile yet wire the
   * wrong view to a field.
   */
  public XtPluginFragmentCloudPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvEventContent, CloudPlaybackLayout idCloudPlaybackLayout,
      ConstraintLayout idDateLayout, RecyclerView idDateView, LinearLayout idEventContentDownLayout,
      ConstraintLayout idEventContentLayout, RecyclerView idEventRv,
      XtPluginItemPlaybackEventLayoutBinding idFilterEventContentLayout,
      AppCompatImageView idFilterEventIv, FrameLayout idFilterEventLayout,
      XtPluginViewFilterNoDataStatusBinding idFilterNoDataLayout, GuideLayout idGuideLayout,
      FrameLayout idLeftLayout, FrameLayout idListLayout,
      XtPluginViewLoadFailStatusBinding idLoadFailLayout,
      XtPluginViewLoadStatusBinding idLoadLayout, XtPluginViewNoDataStatusBinding idNoDataLayout,
      XtPluginViewNotOpenCloudFreeBinding idNotOpenFreeLayout,
      XtPluginViewOpenCloudStatusBinding idOpenCloudLayout, SwipeRefreshLayout idRefreshLayout,
      FrameLayout idRightLayout, FrameLayout idRootLayout, AppCompatTextView idSelectedTimeTv,
      XtPluginViewSevenDayHintBinding idSevenDayLayout, TimeRuleView idTimeRuleView,
      AppCompatTextView idVideoTimeTv, XtPluginViewWatchHomeStatusBinding idWatchLayout,
      AppCompatImageView ivCloseBanner, LinearLayout layoutVideoTime,
      LinearLayoutCompat llCloudBanner, AppCompatRadioButton rbCloudPlayback,
      AppCompatRadioButton rbLocalPlayback, RadioGroup rdgPlaybackTab,
      AppCompatTextView tvOpenBanner) {
    // The local field count goes to ViewDataBinding first, which uses it for observable-field
    // tracking before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks; the NonNull annotations rely on the caller having
    // found every view in the layout.
    this.cvEventContent = cvEventContent;
    this.idCloudPlaybackLayout = idCloudPlaybackLayout;
    this.idDateLayout = idDateLayout;
    this.idDateView = idDateView;
    this.idEventContentDownLayout = idEventContentDownLayout;
    this.idEventContentLayout = idEventContentLayout;
    this.idEventRv = idEventRv;
    this.idFilterEventContentLayout = idFilterEventContentLayout;
    this.idFilterEventIv = idFilterEventIv;
    this.idFilterEventLayout = idFilterEventLayout;
    this.idFilterNoDataLayout = idFilterNoDataLayout;
    this.idGuideLayout = idGuideLayout;
    this.idLeftLayout = idLeftLayout;
    this.idListLayout = idListLayout;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idLoadLayout = idLoadLayout;
    this.idNoDataLayout = idNoDataLayout;
    this.idNotOpenFreeLayout = idNotOpenFreeLayout;
    this.idOpenCloudLayout = idOpenCloudLayout;
    this.idRefreshLayout = idRefreshLayout;
    this.idRightLayout = idRightLayout;
    this.idRootLayout = idRootLayout;
    this.idSelectedTimeTv = idSelectedTimeTv;
    this.idSevenDayLayout = idSevenDayLayout;
    this.idTimeRuleView = idTimeRuleView;
    this.idVideoTimeTv = idVideoTimeTv;
    this.idWatchLayout = idWatchLayout;
    this.ivCloseBanner = ivCloseBanner;
    this.layoutVideoTime = layoutVideoTime;
    this.llCloudBanner = llCloudBanner;
    this.rbCloudPlayback = rbCloudPlayback;
    this.rbLocalPlayback = rbLocalPlayback;
    this.rdgPlaybackTab = rdgPlaybackTab;
    this.tvOpenBanner = tvOpenBanner;
  }

  @NonNull
  public static XtPluginFragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated layout is added to root, and when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<XtPluginFragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_cloud_playback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, with no container
    // to resolve its layout parameters until it is added to one.
    return ViewDataBinding.<XtPluginFragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_cloud_playback, null, false, component);
  }

  public static XtPluginFragmentCloudPlaybackBinding bind(@NonNull View view) {
    // Delegates with the default component, for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentCloudPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected bind(component, view, layoutId) produces the binding for the given layout id,
    // and the cast narrows that result to this class.
    return (XtPluginFragmentCloudPlaybackBinding)bind(component, view, R.layout.xt_plugin_fragment_cloud_playback);
  }
}
