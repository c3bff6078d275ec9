/*
 * Gives typed access to the main layout's container, menu frame and tab layout, and declares no
 * data variables. The inflate overloads differ only in whether a parent and component are given.
 * Overloads without a component use DataBindingUtil's default, and all of them reach
 * inflateInternal with the main layout id. The bind overloads pass a view and that same layout id
 * to the base class's static bind and cast the result to this type.
 */
package com.jalvovel.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalvovel.main.R;

public abstract class AppActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final TabLayout tabLayoutMain;

  public AppActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityContainer, FrameLayout menuFrame, TabLayout tabLayoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContainer = activityContainer;
    this.menuFrame = menuFrame;
    this.tabLayoutMain = tabLayoutMain;
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when root is null there is no
    // parent to add it to.
    return ViewDataBinding.<AppActivityMainBinding>inflateInternal(inflater, R.layout.app_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the caller must place the returned root view in a parent itself.
    return ViewDataBinding.<AppActivityMainBinding>inflateInternal(inflater, R.layout.app_activity_main, null, false, component);
  }

  public static AppActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding of this type for the main layout id.
    return (AppActivityMainBinding)bind(component, view, R.layout.app_activity_main);
  }
}
