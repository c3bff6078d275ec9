/*
 * Gives typed access to the family_title_list_item layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a view that
 * already exists instead of inflating a new one.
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

public abstract class FamilyTitleListItemBinding extends ViewDataBinding {
  public FamilyTitleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyTitleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. root may be null only when
    // attachToRoot is false, because LayoutInflater needs a parent to attach to.
    return ViewDataBinding.<FamilyTitleListItemBinding>inflateInternal(inflater, R.layout.family_title_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FamilyTitleListItemBinding bind(@NonNull View view) {
    // The view must be the root of family_title_list_item, or the lookup will not yield this
    // binding type and the cast fails.
    return (FamilyTitleListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.family_title_list_item);
  }
}
