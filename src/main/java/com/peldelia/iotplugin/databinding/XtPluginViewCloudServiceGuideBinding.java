/*
 * Declares the view fields of the cloud service guide layout and the static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * component fills in the default binding component and forwards; the inflate paths end in
 * inflateInternal with the guide layout id, and the bind paths end in the base class bind. The
 * five view fields are final and set once by the constructor, which a subclass calls with the
 * views it located.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewCloudServiceGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idGuideImgIv;

  @NonNull
  public final LinearLayout idGuideLayout;

  @NonNull
  public final AppCompatTextView idGuideTv;

  @NonNull
  public final AppCompatTextView idNextTv;

  @NonNull
  public final FrameLayout idRootLayout;

  /**
   * _localFieldCount tells the base class how many observed slots to reserve; the guide
   * implementation passes 0.
   */
  public XtPluginViewCloudServiceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idGuideImgIv, LinearLayout idGuideLayout,
      AppCompatTextView idGuideTv, AppCompatTextView idNextTv, FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idGuideImgIv = idGuideImgIv;
    this.idGuideLayout = idGuideLayout;
    this.idGuideTv = idGuideTv;
    this.idNextTv = idNextTv;
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginViewCloudServiceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewCloudServiceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewCloudServiceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds, so this method only ever yields
    // a guide binding.
    return ViewDataBinding.<XtPluginViewCloudServiceGuideBinding>inflateInternal(inflater, R.layout.xt_plugin_view_cloud_service_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XtPluginViewCloudServiceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<XtPluginViewCloudServiceGuideBinding>inflateInternal(inflater, R.layout.xt_plugin_view_cloud_service_guide, null, false, component);
  }

  /**
   * For a view that was already inflated from the guide layout; uses the default component.
   */
  public static XtPluginViewCloudServiceGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewCloudServiceGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because the base bind is keyed by the guide layout id.
    return (XtPluginViewCloudServiceGuideBinding)bind(component, view, R.layout.xt_plugin_view_cloud_service_guide);
  }
}
