/*
 * Binding base for the dialog_feed_back layout, where no view is mapped by id, so the class
 * exposes no view fields. It only offers the inflate and bind factories, which create or attach a
 * binding through the default component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class DialogFeedBackBinding extends ViewDataBinding {
  public DialogFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogFeedBackBinding>inflateInternal(inflater, R.layout.dialog_feed_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view tree that was inflated elsewhere, typed as
   * DialogFeedBackBinding.
   */
  public static DialogFeedBackBinding bind(@NonNull View view) {
    return (DialogFeedBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_feed_back);
  }
}
