/*
 * Binds the common input dialog layout, holding final references to its clear icon, edit text
 * view, left and right action texts and title, with static inflate and bind methods backed by
 * ViewDataBinding and the default binding component.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogCommonInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches slots 1 to 5 in the subclass, starting with the clear icon.
   */
  public DialogCommonInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear,
      AppCompatTextView tvEdit,
      TextView tvLeft,
      TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.tvEdit = tvEdit;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding for a freshly inflated view; whether it joins root depends only on
    // attachToRoot.
    return ViewDataBinding.<DialogCommonInputBinding>inflateInternal(inflater, R.layout.dialog_common_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonInputBinding bind(@NonNull View view) {
    // For a view that was already inflated from the input layout.
    return (DialogCommonInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common_input);
  }
}
