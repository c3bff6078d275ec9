/*
 * Holds typed references to four views of the xt_plugin_view_tf_card_error layout: the ViewGroup
 * tfErrorLayout, the AppCompatTextView idGoFormat, and the TextViews tvTfCardError and tvNoTfCard.
 * Static factories inflate that layout or bind an existing tree to it. The short forms pass
 * DataBindingUtil's default component to the forms that take one, which call ViewDataBinding's
 * inflateInternal or bind with the layout id and cast the returned binding. Every field is final
 * and is set only in the constructor.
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

public abstract class XtPluginViewTfCardErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.view.ViewGroup tfErrorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idGoFormat;

  @NonNull
  public final android.widget.TextView tvTfCardError;

  @NonNull
  public final android.widget.TextView tvNoTfCard;

  /**
   * tvTfCardError and tvNoTfCard are both TextViews and are matched to fields purely by position,
   * so swapping those arguments compiles but crosses the two fields.
   */
  public XtPluginViewTfCardErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.ViewGroup tfErrorLayout,
      androidx.appcompat.widget.AppCompatTextView idGoFormat,
      android.widget.TextView tvTfCardError,
      android.widget.TextView tvNoTfCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tfErrorLayout = tfErrorLayout;
    this.idGoFormat = idGoFormat;
    this.tvTfCardError = tvTfCardError;
    this.tvNoTfCard = tvNoTfCard;
  }

  @NonNull
  public static XtPluginViewTfCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewTfCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewTfCardErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewTfCardErrorBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the root
    // view itself.
    return ViewDataBinding.<XtPluginViewTfCardErrorBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_error, null, false, component);
  }

  @Deprecated
  public static XtPluginViewTfCardErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewTfCardErrorBinding)bind(component, view, R.layout.xt_plugin_view_tf_card_error);
  }
}
