/*
 * Gives typed access to the family fragment layout's two text views, named btnConfig and
 * btnMonitor, and declares no data variables. The inflate overloads without a component use
 * DataBindingUtil's default component. Every inflate overload ends in inflateInternal with the
 * family layout id. bind passes a view and that same id to the base class's static bind and casts
 * the result.
 */
package com.jalvovel.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovel.main.R;

public abstract class AppFragmentFamilyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfig;

  @NonNull
  public final TextView btnMonitor;

  public AppFragmentFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfig, TextView btnMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig = btnConfig;
    this.btnMonitor = btnMonitor;
  }

  @NonNull
  public static AppFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root is not given the
    // new view as a child.
    return ViewDataBinding.<AppFragmentFamilyBinding>inflateInternal(inflater, R.layout.app_fragment_family, root, attachToRoot, component);
  }

  @NonNull
  public static AppFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root view without a parent.
    return ViewDataBinding.<AppFragmentFamilyBinding>inflateInternal(inflater, R.layout.app_fragment_family, null, false, component);
  }

  public static AppFragmentFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppFragmentFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding of this type for the family layout id.
    return (AppFragmentFamilyBinding)bind(component, view, R.layout.app_fragment_family);
  }
}
