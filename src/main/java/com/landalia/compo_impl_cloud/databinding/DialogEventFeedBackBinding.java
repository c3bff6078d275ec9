/*
 * Binding type for dialog_event_feed_back. Its layout has no id-bearing views, so it holds no
 * fields and only provides inflate and bind entry points that delegate to the data binding library
 * with the default component.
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

public abstract class DialogEventFeedBackBinding extends ViewDataBinding {
  public DialogEventFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogEventFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogEventFeedBackBinding>inflateInternal(inflater, R.layout.dialog_event_feed_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEventFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  public static DialogEventFeedBackBinding bind(@NonNull View view) {
    // Binds an existing view inflated from dialog_event_feed_back and returns the library's result
    // cast to this type.
    return (DialogEventFeedBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_event_feed_back);
  }
}
