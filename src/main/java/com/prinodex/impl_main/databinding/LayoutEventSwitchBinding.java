/*
 * Exposes the three image views of layout_event_switch and inflates or binds that layout with the
 * default DataBindingComponent. LayoutEventSwitchBindingImpl finds the views by id and passes them
 * in constructor order.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutEventSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNextEvent;

  @NonNull
  public final ImageView ivPlayEvent;

  @NonNull
  public final ImageView ivPreviousEvent;

  /**
   * Parameter order must match the casts in LayoutEventSwitchBindingImpl, which passes the views
   * it found at slots 1, 2 and 3.
   */
  public LayoutEventSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNextEvent,
      ImageView ivPlayEvent,
      ImageView ivPreviousEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNextEvent = ivNextEvent;
    this.ivPlayEvent = ivPlayEvent;
    this.ivPreviousEvent = ivPreviousEvent;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the inflated view is
   * returned unattached.
   */
  @NonNull
  public static LayoutEventSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutEventSwitchBinding>inflateInternal(inflater, R.layout.layout_event_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts the binding found for the view, which is expected to be the root of layout_event_switch.
   */
  public static LayoutEventSwitchBinding bind(@NonNull View view) {
    return (LayoutEventSwitchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event_switch);
  }
}
