/*
 * Holds typed references to the views of the fragment_clip_image layout, namely the photo view, a
 * clip rectangle, cancel and ok images and an immersive navigator view, plus static factories that
 * inflate the layout or wrap an existing view of it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() on, and the overloads that take one cast the base class's
 * result for this layout.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.image.scale_img.PhotoView;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;
import com.prinodex.impl_main.R;

public abstract class FragmentClipImageBinding extends ViewDataBinding {

  /**
   * The cancel image, taken from slot 3 by the subclass.
   */
  @NonNull
  public final ImageView ivCancel;

  /**
   * The ok image, taken from slot 4.
   */
  @NonNull
  public final ImageView ivOk;

  /**
   * The linear layout with the ll_clip_rect id.
   */
  @NonNull
  public final LinearLayout llClipRect;

  /**
   * The photo view with the v_clip_image id, taken from slot 1.
   */
  @NonNull
  public final PhotoView vClipImage;

  @NonNull
  public final PrinodexImmersiveView vNavigator;

  /**
   * The arguments follow field order, not slot order.
   */
  public FragmentClipImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivOk, LinearLayout llClipRect, PhotoView vClipImage,
      PrinodexImmersiveView vNavigator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.llClipRect = llClipRect;
    this.vClipImage = vClipImage;
    this.vNavigator = vNavigator;
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentClipImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view stays unattached.
   */
  @NonNull
  public static FragmentClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClipImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentClipImageBinding)bind(component, view, R.layout.fragment_clip_image);
  }

  @Deprecated
  @NonNull
  public static FragmentClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentClipImageBinding)inflateInternal(inflater, R.layout.fragment_clip_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentClipImageBinding)inflateInternal(inflater, R.layout.fragment_clip_image, null, false, component);
  }
}
