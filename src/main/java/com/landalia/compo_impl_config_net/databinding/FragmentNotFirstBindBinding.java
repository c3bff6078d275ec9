/*
 * Gives typed access to the four id-bearing views of the fragment_not_first_bind layout as final
 * fields. A caller gets an instance either by inflating the layout from a LayoutInflater or by
 * binding a view that already exists. Both paths use the default DataBindingComponent and the
 * library's lookup for this layout id. The constructor stores the views once, and subclasses pass
 * in views already found in the layout.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class FragmentNotFirstBindBinding extends ViewDataBinding {
  @NonNull
  public final View buyVasBtn;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final View shareTv;

  @NonNull
  public final View viewDeviceBtn;

  public FragmentNotFirstBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buyVasBtn,
      GwCommonTitleView ctvTitle,
      View shareTv,
      View viewDeviceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyVasBtn = buyVasBtn;
    this.ctvTitle = ctvTitle;
    this.shareTv = shareTv;
    this.viewDeviceBtn = viewDeviceBtn;
  }

  @NonNull
  public static FragmentNotFirstBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNotFirstBindBinding>inflateInternal(inflater, R.layout.fragment_not_first_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotFirstBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentNotFirstBindBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of a fragment_not_first_bind layout.
    return (FragmentNotFirstBindBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_not_first_bind);
  }
}
