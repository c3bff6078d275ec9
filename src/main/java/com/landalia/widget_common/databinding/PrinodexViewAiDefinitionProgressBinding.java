package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.R;

public abstract class PrinodexViewAiDefinitionProgressBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavBg;

  @NonNull
  public final android.widget.ImageView ivCenter;

  public PrinodexViewAiDefinitionProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView lavBg, android.widget.ImageView ivCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lavBg = lavBg;
    this.ivCenter = ivCenter;
  }

  @NonNull
  public static PrinodexViewAiDefinitionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexViewAiDefinitionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAiDefinitionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrinodexViewAiDefinitionProgressBinding>inflateInternal(inflater, R.layout.prinodex_view_ai_definition_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAiDefinitionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrinodexViewAiDefinitionProgressBinding>inflateInternal(inflater, R.layout.prinodex_view_ai_definition_progress, null, false, component);
  }

  public static PrinodexViewAiDefinitionProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinodexViewAiDefinitionProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrinodexViewAiDefinitionProgressBinding)bind(component, view, R.layout.prinodex_view_ai_definition_progress);
  }
}
