/*
 * Gives typed access to the screen-setting layout's title view and recycler view. It also offers
 * static entry points that either inflate that layout or bind to a view already inflated from it.
 * The short overloads fill in the default component from DataBindingUtil and pass through to the
 * deprecated ones. Those hand R.layout.fragment_screen_setting to ViewDataBinding and cast the
 * result back to this type.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentScreenSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GwCommonTitleView titleView;

  /**
   * Stores both views once the base constructor has run; callers must pass the recycler view
   * before the title view.
   */
  public FragmentScreenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, GwCommonTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public static FragmentScreenSettingBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil currently holds, and it may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the result is cast
    // to this class.
    return (FragmentScreenSettingBinding)bind(component, view, R.layout.fragment_screen_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding in one step; attachToRoot
    // decides whether the new root is added to root.
    return (FragmentScreenSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_screen_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false inflates the layout detached, leaving the
    // caller to add the root to a container.
    return (FragmentScreenSettingBinding)ViewDataBinding.<FragmentScreenSettingBinding>inflateInternal(inflater, R.layout.fragment_screen_setting, null, false, component);
  }
}
