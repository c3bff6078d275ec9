/*
 * Exposes flHotKey, the one FrameLayout of layout_smart_guard_search. It is created by inflating
 * that layout with the default DataBindingComponent or by binding a view already inflated from it.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class LayoutSmartGuardSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHotKey;

  /**
   * A subclass passes the FrameLayout taken from its mapped array; the field is final and set only
   * here.
   */
  public LayoutSmartGuardSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHotKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHotKey = flHotKey;
  }

  @NonNull
  public static LayoutSmartGuardSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSmartGuardSearchBinding>inflateInternal(inflater, R.layout.layout_smart_guard_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSmartGuardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root and supply
    // its layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutSmartGuardSearchBinding bind(@NonNull View view) {
    // The cast requires a view inflated from layout_smart_guard_search.
    return (LayoutSmartGuardSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_smart_guard_search);
  }
}
