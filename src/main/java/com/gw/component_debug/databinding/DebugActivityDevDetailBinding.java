/*
 * Typed binding for the debug_activity_dev_detail layout, exposing its RecyclerView as the
 * recycleView field. Instances come from the static inflate overloads, which inflate the layout
 * through the default data binding component, or from bind on a view already inflated from that
 * same layout.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.component_debug.R;

public abstract class DebugActivityDevDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  public DebugActivityDevDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static DebugActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugActivityDevDetailBinding>inflateInternal(inflater, R.layout.debug_activity_dev_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached hierarchy, so the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DebugActivityDevDetailBinding bind(@NonNull View view) {
    return (DebugActivityDevDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_activity_dev_detail);
  }
}
