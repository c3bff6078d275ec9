package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutAutoWorkmodeRuleBinding extends ViewDataBinding {
  public LayoutAutoWorkmodeRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAutoWorkmodeRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoWorkmodeRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAutoWorkmodeRuleBinding>inflateInternal(inflater, R.layout.layout_auto_workmode_rule, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoWorkmodeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAutoWorkmodeRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAutoWorkmodeRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAutoWorkmodeRuleBinding)bind(component, view, R.layout.layout_auto_workmode_rule);
  }
}
