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

  public PrinodexActiivtyClipimageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vTitlePlacehoder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTitlePlacehoder = vTitlePlacehoder;
  }

  @NonNull
  public static PrinodexActiivtyClipimageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinodexActiivtyClipimageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrinodexActiivtyClipimageBinding>inflateInternal(inflater, R.layout.prinodex_actiivty_clipimage, root, attachToRoot, component);
  }

  @NonNull
  public static PrinodexActiivtyClipimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PrinodexActiivtyClipimageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinodexActiivtyClipimageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrinodexActiivtyClipimageBinding)bind(component, view, R.layout.prinodex_actiivty_clipimage);
  }
}
