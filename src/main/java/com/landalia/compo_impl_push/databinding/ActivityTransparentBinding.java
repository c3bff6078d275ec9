/*
 * Base binding for the activity_transparent layout, which exposes no child views. Its static bind
 * and inflate overloads pass R.layout.activity_transparent to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type. They use DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.landalia.compo_impl_push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_push.R;

public abstract class ActivityTransparentBinding extends ViewDataBinding {
  public ActivityTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view must carry the activity_transparent tag, since the mapper throws on a missing or
   * different tag.
   */
  public static ActivityTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransparentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTransparentBinding)bind(component, view, R.layout.activity_transparent);
  }

  @Deprecated
  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and, if attachToRoot is true, becomes the inflated view's
    // parent.
    return (ActivityTransparentBinding)inflateInternal(inflater, R.layout.activity_transparent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTransparentBinding)inflateInternal(inflater, R.layout.activity_transparent, null, false, component);
  }
}
