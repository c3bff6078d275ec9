/*
 * Abstract data binding for the family_fragment_device layout, whose single view with an id is the
 * RecyclerView exposed as deviceRv. inflate builds it from a LayoutInflater, with or without a
 * parent, and bind wraps a view already inflated from that layout. All three go through
 * DataBindingUtil's default component.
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

public abstract class FamilyFragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView deviceRv;

  public FamilyFragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView deviceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRv = deviceRv;
  }

  @NonNull
  public static FamilyFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FamilyFragmentDeviceBinding>inflateInternal(inflater, R.layout.family_fragment_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  public static FamilyFragmentDeviceBinding bind(@NonNull View view) {
    return (FamilyFragmentDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.family_fragment_device);
  }
}
