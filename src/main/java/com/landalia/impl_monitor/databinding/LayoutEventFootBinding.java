/*
 * Holds the single text view of the event footer layout and offers inflate and bind entry points
 * that go through the default DataBindingComponent.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutEventFootBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFoot;

  public LayoutEventFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFoot = tvFoot;
  }

  @NonNull
  public static LayoutEventFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated views to root only when attachToRoot is true. With root null, the views
    // get no parent layout params.
    return ViewDataBinding.<LayoutEventFootBinding>inflateInternal(inflater, R.layout.layout_event_foot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEventFootBinding bind(@NonNull View view) {
    // Binds a view that was inflated from layout_event_foot and casts the result to this class.
    return (LayoutEventFootBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event_foot);
  }
}
