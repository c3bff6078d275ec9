/*
 * Exposes the single View viewAnim of layout_snap_anim as a public final field, typed as View so
 * any widget class fits. The binding comes from the inflate overloads, which go through
 * ViewDataBinding.inflateInternal with the default binding component, or from bind on a root
 * already inflated from layout_snap_anim.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutSnapAnimBinding extends ViewDataBinding {
  @NonNull
  public final View viewAnim;

  public LayoutSnapAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAnim = viewAnim;
  }

  @NonNull
  public static LayoutSnapAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when the caller adds the view itself.
    return ViewDataBinding.<LayoutSnapAnimBinding>inflateInternal(inflater, R.layout.layout_snap_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSnapAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static LayoutSnapAnimBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_snap_anim.
    return (LayoutSnapAnimBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_snap_anim);
  }
}
