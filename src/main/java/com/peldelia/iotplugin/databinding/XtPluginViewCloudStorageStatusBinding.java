/*
 * Declares the view fields of the cloud storage status layout (a close image, a hint image, hint
 * text and the outer frame) and the static entry points that inflate it or attach to a view
 * already inflated from it. Overloads without a component add the default binding component; the
 * inflate paths end in inflateInternal with the storage status layout id, and the bind paths end
 * in the base class bind. All four view fields are final and set only by the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewCloudStorageStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final AppCompatImageView idCloudStorageHintIv;

  @NonNull
  public final AppCompatTextView idCloudStorageHintTv;

  @NonNull
  public final FrameLayout idCloudStorageLayout;

  /**
   * _localFieldCount reserves observed slots in the base class; the implementation of this layout
   * passes 0.
   */
  public XtPluginViewCloudStorageStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idCloseIv, AppCompatImageView idCloudStorageHintIv,
      AppCompatTextView idCloudStorageHintTv, FrameLayout idCloudStorageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCloseIv = idCloseIv;
    this.idCloudStorageHintIv = idCloudStorageHintIv;
    this.idCloudStorageHintTv = idCloudStorageHintTv;
    this.idCloudStorageLayout = idCloudStorageLayout;
  }

  @NonNull
  public static XtPluginViewCloudStorageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewCloudStorageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewCloudStorageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating by the storage status layout id makes the result this binding type.
    return ViewDataBinding.<XtPluginViewCloudStorageStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_cloud_storage_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XtPluginViewCloudStorageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<XtPluginViewCloudStorageStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_cloud_storage_status, null, false, component);
  }

  public static XtPluginViewCloudStorageStatusBinding bind(@NonNull View view) {
    // For a view already inflated from the storage status layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewCloudStorageStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because the base bind is keyed by the storage status layout
    // id.
    return (XtPluginViewCloudStorageStatusBinding)bind(component, view, R.layout.xt_plugin_view_cloud_storage_status);
  }
}
