/*
 * Declares the binding for item_vertical_full_screen_monitor_menu and exposes the CheckBox
 * cbMenuIcon and the FrameLayout flBg. inflate creates the tree and binding with the default
 * component. bind wraps a tree already inflated from the same layout and expects view to be its
 * root.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class ItemVerticalFullScreenMonitorMenuBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMenuIcon;

  @NonNull
  public final FrameLayout flBg;

  /**
   * The subclass passes both views from its mapped array: cbMenuIcon from index 1 and flBg from
   * index 2.
   */
  public ItemVerticalFullScreenMonitorMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMenuIcon,
      FrameLayout flBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMenuIcon = cbMenuIcon;
    this.flBg = flBg;
  }

  @NonNull
  public static ItemVerticalFullScreenMonitorMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemVerticalFullScreenMonitorMenuBinding>inflateInternal(inflater, R.layout.item_vertical_full_screen_monitor_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVerticalFullScreenMonitorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment and layout parameters to whoever adds
    // the root.
    return inflate(inflater, null, false);
  }

  public static ItemVerticalFullScreenMonitorMenuBinding bind(@NonNull View view) {
    return (ItemVerticalFullScreenMonitorMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vertical_full_screen_monitor_menu);
  }
}
