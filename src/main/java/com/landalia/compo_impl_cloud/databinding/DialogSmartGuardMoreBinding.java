/*
 * Holds the ImageView and the RecyclerView of dialog_smart_guard_more as final fields. The static
 * inflate and bind methods delegate to the data binding library with the default component, which
 * builds the binding instance that supplies both views.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_cloud.R;

public abstract class DialogSmartGuardMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMore;

  /**
   * Stores the two views exactly as given; both fields are final and are set only here.
   */
  public DialogSmartGuardMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvMore = rvMore;
  }

  @NonNull
  public static DialogSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSmartGuardMoreBinding>inflateInternal(inflater, R.layout.dialog_smart_guard_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSmartGuardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not applied.
    return inflate(inflater, null, false);
  }

  public static DialogSmartGuardMoreBinding bind(@NonNull View view) {
    // Binds an existing dialog_smart_guard_more view and casts the library's result to this type.
    return (DialogSmartGuardMoreBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_smart_guard_more);
  }
}
