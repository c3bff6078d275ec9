package com.peldania.component_family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_family.R;

public abstract class FamilyFragmentDeviceEmptyBinding extends ViewDataBinding {
  public FamilyFragmentDeviceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyFragmentDeviceEmptyBinding>inflateInternal(inflater, R.layout.family_fragment_device_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FamilyFragmentDeviceEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyFragmentDeviceEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyFragmentDeviceEmptyBinding)bind(component, view, R.layout.family_fragment_device_empty);
  }
}
