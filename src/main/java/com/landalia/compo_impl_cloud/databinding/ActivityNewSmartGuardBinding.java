/*
 * Binding type for activity_new_smart_guard. Its layout exposes no id-bearing views, so the class
 * carries no fields and only offers the inflate and bind entry points. Each entry point goes
 * through the data binding library with the default component, which creates the concrete
 * subclass.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class ActivityNewSmartGuardBinding extends ViewDataBinding {
  public ActivityNewSmartGuardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNewSmartGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityNewSmartGuardBinding>inflateInternal(inflater, R.layout.activity_new_smart_guard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewSmartGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityNewSmartGuardBinding bind(@NonNull View view) {
    // Uses the same layout id as inflate, so the library picks the matching binding class for an
    // existing view.
    return (ActivityNewSmartGuardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_smart_guard);
  }
}
