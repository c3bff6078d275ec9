/*
 * Typed binding for the account_widget_search_layout layout, exposing no child views. The inflate
 * and bind factories get the concrete binding from ViewDataBinding and DataBindingUtil's default
 * component for that layout ID.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountWidgetSearchLayoutBinding extends ViewDataBinding {
  public AccountWidgetSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AccountWidgetSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountWidgetSearchLayoutBinding>inflateInternal(inflater, R.layout.account_widget_search_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountWidgetSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  public static AccountWidgetSearchLayoutBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout.
    return (AccountWidgetSearchLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.account_widget_search_layout);
  }
}
