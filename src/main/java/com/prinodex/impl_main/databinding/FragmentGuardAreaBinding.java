package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class FragmentGuardAreaBinding extends ViewDataBinding {
  @NonNull
  public final LayoutGuardAreaBinding layoutGuardArea;

  @NonNull
  public final View layoutLand;

  @NonNull
  public final View layoutPor;

  @NonNull
  public final ScrollView scrollGuard;

  @NonNull
  public final View titleAlertArea;

  public FragmentGuardAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGuardAreaBinding layoutGuardArea,
      View layoutLand,
      View layoutPor,
      ScrollView scrollGuard,
      View titleAlertArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGuardArea = layoutGuardArea;
    this.layoutLand = layoutLand;
    this.layoutPor = layoutPor;
    this.scrollGuard = scrollGuard;
    this.titleAlertArea = titleAlertArea;
  }

  @NonNull
  public static FragmentGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuardAreaBinding>inflateInternal(inflater, R.layout.fragment_guard_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGuardAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuardAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuardAreaBinding)bind(component, view, R.layout.fragment_guard_area);
  }
}
