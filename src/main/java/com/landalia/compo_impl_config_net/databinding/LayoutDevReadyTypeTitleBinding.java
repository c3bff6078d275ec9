/*
 * Exposes the six views of the dev-ready type-title layout: a battery and a plugged LinearLayout,
 * each with a TextView and a plain View. Static methods create the binding by inflating
 * R_2.layout.layout_dev_ready_type_title or by binding an existing view from that layout.
 * Overloads without a component use DataBindingUtil's default and forward to the overloads that
 * take one. The fields are final and set once by the subclass constructor, so the view references
 * never change after construction.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public abstract class LayoutDevReadyTypeTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDevReadyBattery;

  @NonNull
  public final LinearLayout llDevReadyPlugged;

  @NonNull
  public final TextView tvDevBattery;

  @NonNull
  public final TextView tvDevPlugged;

  @NonNull
  public final View vDevBattery;

  @NonNull
  public final View vDevPlugged;

  /**
   * The parameter order here, battery before plugged, sets the order in which the subclass must
   * pass its looked-up views.
   */
  public LayoutDevReadyTypeTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDevReadyBattery, LinearLayout llDevReadyPlugged,
      TextView tvDevBattery, TextView tvDevPlugged, View vDevBattery, View vDevPlugged) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevReadyBattery = llDevReadyBattery;
    this.llDevReadyPlugged = llDevReadyPlugged;
    this.tvDevBattery = tvDevBattery;
    this.tvDevPlugged = tvDevPlugged;
    this.vDevBattery = vDevBattery;
    this.vDevPlugged = vDevPlugged;
  }

  @NonNull
  public static LayoutDevReadyTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDevReadyTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument form, which has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDevReadyTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflation adds the new root to the given parent.
    return ViewDataBinding.<LayoutDevReadyTypeTitleBinding>inflateInternal(inflater, R_2.layout.layout_dev_ready_type_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDevReadyTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<LayoutDevReadyTypeTitleBinding>inflateInternal(inflater, R_2.layout.layout_dev_ready_type_title, null, false, component);
  }

  public static LayoutDevReadyTypeTitleBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDevReadyTypeTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from layout_dev_ready_type_title.
    return (LayoutDevReadyTypeTitleBinding)bind(component, view, R_2.layout.layout_dev_ready_type_title);
  }
}
