/*
 * Wraps the xt_plugin_item_operation_view layout so callers reach five of its views through typed
 * fields instead of findViewById lookups. An instance comes from one of the inflate overloads,
 * which build a new view tree, or from bind, which attaches to a tree that already exists. Both
 * paths end in static helpers of ViewDataBinding, which create the concrete subclass and pass it
 * the views. The fields are set once in the constructor and never reassigned, so they stay valid
 * for the life of the binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

/**
 * Abstract so that the set of exposed views is fixed here, while the subclass decides which mapped
 * view goes into which field.
 */
public abstract class XtPluginItemOperationViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout idBtnLayout;

  @NonNull
  public final GlideImageView idOperationIv;

  @NonNull
  public final AppCompatTextView idOperationNameTv;

  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final AppCompatTextView idTimeTv;

  public XtPluginItemOperationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout idBtnLayout, GlideImageView idOperationIv, AppCompatTextView idOperationNameTv,
      ConstraintLayout idRootLayout, AppCompatTextView idTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBtnLayout = idBtnLayout;
    this.idOperationIv = idOperationIv;
    this.idOperationNameTv = idOperationNameTv;
    this.idRootLayout = idRootLayout;
    this.idTimeTv = idTimeTv;
  }

  @NonNull
  public static XtPluginItemOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component held by DataBindingUtil,
    // which may be null. With attachToRoot true the new tree is added to root; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginItemOperationViewBinding>inflateInternal(inflater, R.layout.xt_plugin_item_operation_view, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout parameters declared on the layout's outer element are not
    // turned into LayoutParams until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginItemOperationViewBinding>inflateInternal(inflater, R.layout.xt_plugin_item_operation_view, null, false, component);
  }

  public static XtPluginItemOperationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemOperationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared binder which binding class to build for view, which must be
    // the root of this layout.
    return (XtPluginItemOperationViewBinding)bind(component, view, R.layout.xt_plugin_item_operation_view);
  }
}
