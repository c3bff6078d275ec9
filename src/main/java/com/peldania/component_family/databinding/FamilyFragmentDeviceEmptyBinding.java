/*
 * Abstract data binding for the family_fragment_device_empty layout. It holds no view fields, so
 * the root from getRoot is all it offers. Both inflate overloads and bind use DataBindingUtil's
 * default component, and the short inflate uses no parent and does not attach.
 */
package com.peldania.component_family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_family.R;

public abstract class FamilyFragmentDeviceEmptyBinding extends ViewDataBinding {
  public FamilyFragmentDeviceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FamilyFragmentDeviceEmptyBinding>inflateInternal(inflater, R.layout.family_fragment_device_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FamilyFragmentDeviceEmptyBinding bind(@NonNull View view) {
    // Valid only for a view inflated from family_fragment_device_empty, since the result is cast
    // to this type.
    return (FamilyFragmentDeviceEmptyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.family_fragment_device_empty);
  }
}
