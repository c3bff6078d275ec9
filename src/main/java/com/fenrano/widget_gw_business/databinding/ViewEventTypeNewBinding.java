/*
 * Holds the single FlowLayout of the view_event_type_new layout and provides static inflate and
 * bind entry points for it. Each overload ends in the data binding library with
 * R_2.layout.view_event_type_new, which produces ViewEventTypeNewBindingImpl to supply the
 * FlowLayout. Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;
import com.nex3z.flowlayout.FlowLayout;

public abstract class ViewEventTypeNewBinding extends ViewDataBinding {

  @NonNull
  public final FlowLayout flowType;

  /**
   * The FlowLayout is fixed at construction; the subclass resolves it from the view tree before
   * calling here.
   */
  public ViewEventTypeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowType = flowType;
  }

  @NonNull
  public static ViewEventTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEventTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEventTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout, attaching it to parent only when attachToParent is true, and returns
    // the binding bound to its root.
    return ViewDataBinding.<ViewEventTypeNewBinding>inflateInternal(inflater, R_2.layout.view_event_type_new, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewEventTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEventTypeNewBinding>inflateInternal(inflater, R_2.layout.view_event_type_new, null, false, component);
  }

  public static ViewEventTypeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEventTypeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Recovers or creates the binding for a view already inflated from this layout.
    return (ViewEventTypeNewBinding)bind(component, view, R_2.layout.view_event_type_new);
  }
}
