/*
 * Binding for the view_setting_title layout, with no view fields. Callers reach the inflated view
 * through getRoot, and the factories only create or look up the binding.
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

public abstract class ViewSettingTitleBinding extends ViewDataBinding {
  public ViewSettingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSettingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether root also becomes the
    // view's parent or only lends layout parameters.
    return ViewDataBinding.<ViewSettingTitleBinding>inflateInternal(inflater, R.layout.view_setting_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSettingTitleBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of view_setting_title.
    return (ViewSettingTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_setting_title);
  }
}
