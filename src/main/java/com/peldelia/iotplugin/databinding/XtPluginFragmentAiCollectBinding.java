/*
 * Typed view holder for the xt_plugin_fragment_ai_collect layout. It holds two AppCompatTextViews,
 * a RecyclerView, and three nested bindings for the included no-result, error and loading page
 * status layouts. Nested bindings are stored as binding objects rather than views, so callers
 * reach their contents through each nested binding's own fields. The inflate and bind overloads
 * add DataBindingUtil's default component when the caller gives none. They forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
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

public abstract class XtPluginFragmentAiCollectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idCollectTotalTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idCollectTotalHintTv;

  /**
   * Binding of an included layout; its root view is reached through getRoot on this object.
   */
  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding idPageNoResultLayout;

  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding idPagePageErrorLayout;

  /**
   * The only list view in this layout; no adapter is attached here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idFaceEventRv;

  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  /**
   * Parameters follow field declaration order, not the slot order the implementation uses: the
   * RecyclerView sits in slot 3 but is passed fifth.
   */
  public XtPluginFragmentAiCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView idCollectTotalTv,
      androidx.appcompat.widget.AppCompatTextView idCollectTotalHintTv,
      com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding idPageNoResultLayout,
      com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding idPagePageErrorLayout,
      androidx.recyclerview.widget.RecyclerView idFaceEventRv,
      com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCollectTotalTv = idCollectTotalTv;
    this.idCollectTotalHintTv = idCollectTotalHintTv;
    this.idPageNoResultLayout = idPageNoResultLayout;
    this.idPagePageErrorLayout = idPagePageErrorLayout;
    this.idFaceEventRv = idFaceEventRv;
    this.idPageLoadLayout = idPageLoadLayout;
  }

  @NonNull
  public static XtPluginFragmentAiCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentAiCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentAiCollectBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAiCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAiCollectBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_ai_collect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAiCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAiCollectBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_ai_collect, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentAiCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (XtPluginFragmentAiCollectBinding)bind(component, view, R.layout.xt_plugin_fragment_ai_collect);
  }
}
