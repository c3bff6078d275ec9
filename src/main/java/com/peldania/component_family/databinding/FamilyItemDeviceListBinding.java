/*
 * Gives typed access to the views of the family_item_device_list layout through the AndroidX Data
 * Binding library. These are one Lottie animation view, three image views, three text views and
 * two plain views. Callers get an instance from an inflate method, which builds the tree from that
 * layout, or from bind, which wraps a tree already inflated. The subclass constructor supplies the
 * views once, and the fields are final.
 */
package com.peldania.component_family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldania.component_family.R;

public abstract class FamilyItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView btTurnOffOrOn;

  @NonNull
  public final ImageView iv4g;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplitLine;

  /**
   * Arguments map to fields by position. The three ImageView, three TextView and two View
   * parameters share types, so passing them out of order would still compile but bind the wrong
   * views.
   */
  public FamilyItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView btTurnOffOrOn, ImageView iv4g, ImageView ivCloud, ImageView ivProduct,
      TextView tvDevName, TextView tvOnline, TextView tvShare, View vSplit, View vSplitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btTurnOffOrOn = btTurnOffOrOn;
    this.iv4g = iv4g;
    this.ivCloud = ivCloud;
    this.ivProduct = ivProduct;
    this.tvDevName = tvDevName;
    this.tvOnline = tvOnline;
    this.tvShare = tvShare;
    this.vSplit = vSplit;
    this.vSplitLine = vSplitLine;
  }

  @NonNull
  public static FamilyItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates family_item_device_list under root and returns the binding for it.
    return ViewDataBinding.<FamilyItemDeviceListBinding>inflateInternal(inflater, R.layout.family_item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the tree detached, so root layout parameters are not resolved
    // against a parent.
    return ViewDataBinding.<FamilyItemDeviceListBinding>inflateInternal(inflater, R.layout.family_item_device_list, null, false, component);
  }

  public static FamilyItemDeviceListBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from family_item_device_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the id passed is this type's own layout.
    return (FamilyItemDeviceListBinding)bind(component, view, R.layout.family_item_device_list);
  }
}
