/*
 * Gives typed access to the views of the view_event_type layout: a FlowLayout, nine TextViews and
 * three ImageViews, resolved once and held in final fields. Static inflate overloads create the
 * layout from a LayoutInflater, and bind overloads attach to a view already inflated from it. All
 * of them reach the data binding library with R_2.layout.view_event_type, which builds
 * ViewEventTypeBindingImpl to fill the fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;
import com.nex3z.flowlayout.FlowLayout;

public abstract class ViewEventTypeBinding extends ViewDataBinding {

  @NonNull
  public final FlowLayout flowType;

  @NonNull
  public final ImageView ivCarLock;

  @NonNull
  public final ImageView ivHumanLock;

  @NonNull
  public final ImageView ivPetLock;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBell;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvFire;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvSmoke;

  /**
   * Parameters are in alphabetical order by field, which differs from the id slot order used by
   * the subclass. A view added to the layout must be threaded through both this signature and the
   * subclass's super call in the matching position.
   */
  public ViewEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowType, ImageView ivCarLock, ImageView ivHumanLock, ImageView ivPetLock,
      TextView tvAll, TextView tvBell, TextView tvCall, TextView tvCar, TextView tvFire,
      TextView tvHuman, TextView tvPet, TextView tvPicture, TextView tvSmoke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowType = flowType;
    this.ivCarLock = ivCarLock;
    this.ivHumanLock = ivHumanLock;
    this.ivPetLock = ivPetLock;
    this.tvAll = tvAll;
    this.tvBell = tvBell;
    this.tvCall = tvCall;
    this.tvCar = tvCar;
    this.tvFire = tvFire;
    this.tvHuman = tvHuman;
    this.tvPet = tvPet;
    this.tvPicture = tvPicture;
    this.tvSmoke = tvSmoke;
  }

  @NonNull
  public static ViewEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form delegates with the library's default component and no parent, so
    // the inflated root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates view_event_type, adding it to parent only when attachToParent is true, and returns
    // the binding attached to its root.
    return ViewDataBinding.<ViewEventTypeBinding>inflateInternal(inflater, R_2.layout.view_event_type, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEventTypeBinding>inflateInternal(inflater, R_2.layout.view_event_type, null, false, component);
  }

  public static ViewEventTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEventTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from view_event_type. The cast relies on the layout
    // id selecting this class.
    return (ViewEventTypeBinding)bind(component, view, R_2.layout.view_event_type);
  }
}
