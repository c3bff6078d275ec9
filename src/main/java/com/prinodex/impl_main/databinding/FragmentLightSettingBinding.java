/*
 * Gives typed access to the common title view and RecyclerView of fragment_light_setting. inflate
 * builds the layout and its binding together, and bind wraps a view tree already inflated from
 * that layout; both use the default binding component.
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

public abstract class FragmentLightSettingBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView commonTitleView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Stores the title view and the recycler view from the subclass in final fields, so they never
   * change after construction.
   */
  public FragmentLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView commonTitleView,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleView = commonTitleView;
    this.recycleView = recycleView;
  }

  @NonNull
  public static FragmentLightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLightSettingBinding>inflateInternal(inflater, R.layout.fragment_light_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the tree detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentLightSettingBinding bind(@NonNull View view) {
    // Casts the library result to this layout's binding type.
    return (FragmentLightSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_light_setting);
  }
}
