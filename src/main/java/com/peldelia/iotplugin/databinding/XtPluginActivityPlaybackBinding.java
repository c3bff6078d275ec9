/*
 * Gives typed access to the single view pager in the playback layout, plus static factories that
 * inflate that layout or bind an existing tree from it. Factories without a component argument
 * pass DataBindingUtil's default component to the overloads that take one. Those overloads call
 * the ViewDataBinding helpers with this layout's id and cast the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.NoScrollViewPager;

public abstract class XtPluginActivityPlaybackBinding extends ViewDataBinding {
  /**
   * A NoScrollViewPager from the plugin's widget package; this binding only holds the reference.
   */
  @NonNull
  public final NoScrollViewPager idViewPager;

  /**
   * The subclass supplies the pager it found in the tree, and the reference is kept as a final
   * field.
   */
  public XtPluginActivityPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager idViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idViewPager = idViewPager;
  }

  /**
   * The view must come from this layout, since the helper selects the binding by layout id.
   */
  public static XtPluginActivityPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityPlaybackBinding)bind(component, view, R.layout.xt_plugin_activity_playback);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root. With false, root only supplies layout params.
    return (XtPluginActivityPlaybackBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_playback, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the tree comes back detached and without parent layout params.
    return (XtPluginActivityPlaybackBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_playback, null, false, component);
  }
}
