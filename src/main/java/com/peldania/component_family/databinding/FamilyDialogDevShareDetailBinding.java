/*
 * Abstract data binding for the family_dialog_dev_share_detail layout. It exposes no child views,
 * so only the root is reachable, through getRoot. The two inflate overloads and bind all use
 * DataBindingUtil's default component, and the one-argument inflate inflates with no parent and
 * without attaching.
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

public abstract class FamilyDialogDevShareDetailBinding extends ViewDataBinding {
  public FamilyDialogDevShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyDialogDevShareDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FamilyDialogDevShareDetailBinding>inflateInternal(inflater, R.layout.family_dialog_dev_share_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyDialogDevShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FamilyDialogDevShareDetailBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from family_dialog_dev_share_detail.
    return (FamilyDialogDevShareDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.family_dialog_dev_share_detail);
  }
}
