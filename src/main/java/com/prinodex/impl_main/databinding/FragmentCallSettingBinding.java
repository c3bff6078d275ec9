/*
 * Holds typed references to the list and title views of the fragment_call_setting layout and
 * provides static factories to inflate the layout or wrap an existing view of it. Each factory
 * that has no component argument fills in DataBindingUtil.getDefaultComponent(), then defers to
 * the overload that casts the base class's result for this layout.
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

public abstract class FragmentCallSettingBinding extends ViewDataBinding {

  /**
   * The layout's list view, set once by the subclass constructor.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The title bar view of the layout.
   */
  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * The views come from the subclass, which has already looked them up by slot.
   */
  public FragmentCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is left unattached.
   */
  @NonNull
  public static FragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCallSettingBinding)bind(component, view, R.layout.fragment_call_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCallSettingBinding)inflateInternal(inflater, R.layout.fragment_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCallSettingBinding)inflateInternal(inflater, R.layout.fragment_call_setting, null, false, component);
  }
}
