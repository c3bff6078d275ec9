/*
 * Typed handle on the clip-image screen layout, exposing only the vTitlePlacehoder view. The
 * static inflate and bind methods route through ViewDataBinding with the default component for
 * prinodex_actiivty_clipimage.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class PrinodexActiivtyClipimageBinding extends ViewDataBinding {
  @NonNull
  public final View vTitlePlacehoder;

  /**
   * Forwards the first three values to ViewDataBinding and stores the single view.
   */
  public PrinodexActiivtyClipimageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vTitlePlacehoder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTitlePlacehoder = vTitlePlacehoder;
  }

  /**
   * With a null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static PrinodexActiivtyClipimageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexActiivtyClipimageBinding>inflateInternal(inflater, R.layout.prinodex_actiivty_clipimage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with no parent view, so parent layout params from the XML root are not
   * applied.
   */
  @NonNull
  public static PrinodexActiivtyClipimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from prinodex_actiivty_clipimage.
   */
  public static PrinodexActiivtyClipimageBinding bind(@NonNull View view) {
    return (PrinodexActiivtyClipimageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_actiivty_clipimage);
  }
}
