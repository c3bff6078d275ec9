/*
 * Exposes typed handles to the views of the local-playback layout. These include a time ruler, two
 * radio buttons, a swipe-to-refresh container, two lists, and several included layouts that appear
 * as nested binding objects rather than views. The constructor receives every view already
 * resolved and stores each one in a final field. The static inflate and bind overloads resolve to
 * ViewDataBinding with R.layout.xt_plugin_fragment_local_playback. Those without a component
 * argument supply DataBindingUtil.getDefaultComponent().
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
import com.peldelia.iotplugin.ui.playback.local.LocalPlaybackLayout;
import com.peldelia.iotplugin.ui.widget.TimeRuleView;

public abstract class XtPluginFragmentLocalPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEventContent;

  /**
   * This is not a view but the binding of an included layout, so the views inside it are reached
   * through that object's own fields.
   */
  @NonNull
  public final XtPluginViewLocalHintLayoutBinding idAllHintLayout;

  @NonNull
  public final FrameLayout idContentLayout;

  @NonNull
  public final ConstraintLayout idDateLayout;

  @NonNull
  public final RecyclerView idDateView;

  @NonNull
  public final ConstraintLayout idEventContentLayout;

  @NonNull
  public final RecyclerView idEventRv;

  @NonNull
  public final XtPluginItemPlaybackEventLayoutBinding idFilterEventContentLayout;

  @NonNull
  public final AppCompatImageView idFilterEventIv;

  @NonNull
  public final FrameLayout idFilterEventLayout;

  /**
   * idFilterNoDataLayout, idLoadFailLayout, idLoadLayout, idNoDataLayout, idStorageRecordNoLayout
   * and idWatchLayout are nested bindings too, each for a separate included layout.
   */
  @NonNull
  public final XtPluginViewFilterNoDataStatusBinding idFilterNoDataLayout;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final XtPluginViewLoadFailStatusBinding idLoadFailLayout;

  @NonNull
  public final XtPluginViewLoadStatusBinding idLoadLayout;

  @NonNull
  public final LocalPlaybackLayout idLocalPlaybackLayout;

  @NonNull
  public final XtPluginViewNoDataStatusBinding idNoDataLayout;

  @NonNull
  public final FrameLayout idRightLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatTextView idSelectedTimeTv;

  @NonNull
  public final XtPluginViewNoOpenStorageRecordHintBinding idStorageRecordNoLayout;

  /**
   * SwipeRefreshLayout supplies the pull-to-refresh gesture. No refresh listener is set in this
   * class.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipeRefreshLayout;

  /**
   * Custom TimeRuleView widget. This class only stores the reference and does not configure it.
   */
  @NonNull
  public final TimeRuleView idTimeRuleView;

  @NonNull
  public final AppCompatImageView idUiLoadIv;

  @NonNull
  public final LinearLayout idUiLoadLayout;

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

  /**
   * A RadioGroup lets at most one of its RadioButton children be checked at a time. Which buttons
   * it holds is decided by the layout, not here.
   */
  @NonNull
  public final RadioGroup rdgPlaybackTab;

  @NonNull
  public final AppCompatTextView tvOpenBanner;

  /**
   * idFilterLayout is typed as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final android.view.View idFilterLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView videoDetailTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlaybackBanner;

  /**
   * Parameters are positional, and a caller must match this order exactly. Several share a type:
   * idContentLayout, idLeftLayout, idRightLayout and idRootLayout are all FrameLayout, so swapping
   * two compiles but binds the wrong view to each field. idFilterLayout, videoDetailTime and
   * tvPlaybackBanner come last, after the alphabetical run.
   */
  public XtPluginFragmentLocalPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvEventContent, XtPluginViewLocalHintLayoutBinding idAllHintLayout,
      FrameLayout idContentLayout, ConstraintLayout idDateLayout, RecyclerView idDateView,
      ConstraintLayout idEventContentLayout, RecyclerView idEventRv,
      XtPluginItemPlaybackEventLayoutBinding idFilterEventContentLayout,
      AppCompatImageView idFilterEventIv, FrameLayout idFilterEventLayout,
      XtPluginViewFilterNoDataStatusBinding idFilterNoDataLayout, FrameLayout idLeftLayout,
      XtPluginViewLoadFailStatusBinding idLoadFailLayout, XtPluginViewLoadStatusBinding idLoadLayout,
      LocalPlaybackLayout idLocalPlaybackLayout, XtPluginViewNoDataStatusBinding idNoDataLayout,
      FrameLayout idRightLayout, FrameLayout idRootLayout, AppCompatTextView idSelectedTimeTv,
      XtPluginViewNoOpenStorageRecordHintBinding idStorageRecordNoLayout,
      SwipeRefreshLayout idSwipeRefreshLayout, TimeRuleView idTimeRuleView,
      AppCompatImageView idUiLoadIv, LinearLayout idUiLoadLayout, AppCompatTextView idVideoTimeTv,
      XtPluginViewWatchHomeStatusBinding idWatchLayout, AppCompatImageView ivCloseBanner,
      LinearLayout layoutVideoTime, LinearLayoutCompat llCloudBanner,
      AppCompatRadioButton rbCloudPlayback, AppCompatRadioButton rbLocalPlayback,
      RadioGroup rdgPlaybackTab, AppCompatTextView tvOpenBanner,
      android.view.View idFilterLayout,
      androidx.appcompat.widget.AppCompatTextView videoDetailTime,
      androidx.appcompat.widget.AppCompatTextView tvPlaybackBanner) {
    // This call must come first in a Java constructor. It hands _root and _localFieldCount to
    // ViewDataBinding before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order has no effect because the constructor does not read these fields. Each
    // final field must be assigned exactly once here, or compilation fails.
    this.tvPlaybackBanner = tvPlaybackBanner;
    this.videoDetailTime = videoDetailTime;
    this.idFilterLayout = idFilterLayout;
    this.cvEventContent = cvEventContent;
    this.idAllHintLayout = idAllHintLayout;
    this.idContentLayout = idContentLayout;
    this.idDateLayout = idDateLayout;
    this.idDateView = idDateView;
    this.idEventContentLayout = idEventContentLayout;
    this.idEventRv = idEventRv;
    this.idFilterEventContentLayout = idFilterEventContentLayout;
    this.idFilterEventIv = idFilterEventIv;
    this.idFilterEventLayout = idFilterEventLayout;
    this.idFilterNoDataLayout = idFilterNoDataLayout;
    this.idLeftLayout = idLeftLayout;
    this.idLoadFailLayout = idLoadFailLayout;
    this.idLoadLayout = idLoadLayout;
    this.idLocalPlaybackLayout = idLocalPlaybackLayout;
    this.idNoDataLayout = idNoDataLayout;
    this.idRightLayout = idRightLayout;
    this.idRootLayout = idRootLayout;
    this.idSelectedTimeTv = idSelectedTimeTv;
    this.idStorageRecordNoLayout = idStorageRecordNoLayout;
    this.idSwipeRefreshLayout = idSwipeRefreshLayout;
    this.idTimeRuleView = idTimeRuleView;
    this.idUiLoadIv = idUiLoadIv;
    this.idUiLoadLayout = idUiLoadLayout;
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
  public static XtPluginFragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent, by way of the deprecated component overload using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a known container lets the root receive that container's layout params.
    // attachToParent true also adds the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with the local-playback layout id; only parent and
    // attachToParent differ.
    return ViewDataBinding.<XtPluginFragmentLocalPlaybackBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_local_playback, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is inflated unattached and gets no layout params
    // from any container.
    return ViewDataBinding.<XtPluginFragmentLocalPlaybackBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_local_playback, null, false, component);
  }

  public static XtPluginFragmentLocalPlaybackBinding bind(@NonNull View view) {
    // Wraps a root view that is already inflated instead of inflating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentLocalPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of xt_plugin_fragment_local_playback; a view from
    // another layout yields a binding of a different type.
    return (XtPluginFragmentLocalPlaybackBinding)bind(component, view, R.layout.xt_plugin_fragment_local_playback);
  }
}
