/*
 * Typed access to the xt_plugin_fragment_ai_face_discern layout. It holds two RecyclerViews, an
 * AppCompatTextView, a LinearLayout, and four nested bindings for the included loading, no-record,
 * error and no-result page status layouts. The implementation's constructor hands over each
 * reference already resolved, and it is kept in a final field. The short inflate and bind
 * overloads look up DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding for inflation or lookup.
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

public abstract class XtPluginFragmentAiFaceDiscernBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; the included layout's root comes from getRoot on it.
   */
  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  /**
   * Present here but absent from the collect layout, which has no no-record include.
   */
  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout;

  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding idPagePageErrorLayout;

  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding idPageNoResultLayout;

  /**
   * This list and idFaceEventRv are two separate views with different ids in the same layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idFaceRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idFaceEventRv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idFaceManagerTv;

  /**
   * Typed as LinearLayout, so its orientation and children can be handled without a cast.
   */
  @NonNull
  public final android.widget.LinearLayout idFaceListLayout;

  /**
   * Parameter order follows field declaration order: the four nested bindings come first even
   * though they occupy the highest slots.
   */
  public XtPluginFragmentAiFaceDiscernBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding idPageNoRecordLayout,
      com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding idPagePageErrorLayout,
      com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding idPageNoResultLayout,
      androidx.recyclerview.widget.RecyclerView idFaceRv,
      androidx.recyclerview.widget.RecyclerView idFaceEventRv,
      androidx.appcompat.widget.AppCompatTextView idFaceManagerTv,
      android.widget.LinearLayout idFaceListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idPageLoadLayout = idPageLoadLayout;
    this.idPageNoRecordLayout = idPageNoRecordLayout;
    this.idPagePageErrorLayout = idPagePageErrorLayout;
    this.idPageNoResultLayout = idPageNoResultLayout;
    this.idFaceRv = idFaceRv;
    this.idFaceEventRv = idFaceEventRv;
    this.idFaceManagerTv = idFaceManagerTv;
    this.idFaceListLayout = idFaceListLayout;
  }

  @NonNull
  public static XtPluginFragmentAiFaceDiscernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentAiFaceDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentAiFaceDiscernBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAiFaceDiscernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAiFaceDiscernBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_ai_face_discern, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAiFaceDiscernBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAiFaceDiscernBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_ai_face_discern, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentAiFaceDiscernBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id.
    return (XtPluginFragmentAiFaceDiscernBinding)bind(component, view, R.layout.xt_plugin_fragment_ai_face_discern);
  }
}
