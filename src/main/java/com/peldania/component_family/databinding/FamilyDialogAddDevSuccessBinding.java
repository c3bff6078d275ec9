/*
 * Abstract data binding for the family_dialog_add_dev_success layout, exposing its product image
 * and product name views as final fields that the concrete subclass passes in. inflate builds it
 * from a LayoutInflater and bind wraps an already inflated view, each with DataBindingUtil's
 * default binding component.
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

import com.peldania.component_family.R;

public abstract class FamilyDialogAddDevSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProductImg;

  @NonNull
  public final TextView tvProductName;

  public FamilyDialogAddDevSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProductImg, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductImg = ivProductImg;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static FamilyDialogAddDevSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FamilyDialogAddDevSuccessBinding>inflateInternal(inflater, R.layout.family_dialog_add_dev_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyDialogAddDevSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached, and layout params on the layout's root are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  public static FamilyDialogAddDevSuccessBinding bind(@NonNull View view) {
    // The cast holds only when the view came from this layout.
    return (FamilyDialogAddDevSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.family_dialog_add_dev_success);
  }
}
