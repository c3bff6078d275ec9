/*
 * Wraps the item_dialog_chose_record_interval_list layout, which exposes no views with ids, so the
 * binding gives access to its root only. The static methods inflate the layout, with or without a
 * parent, or bind a view already inflated from it, each through the default binding component.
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

public abstract class ItemDialogChoseRecordIntervalListBinding extends ViewDataBinding {
  /**
   * There are no child views to keep, so only the base state is set.
   */
  public ItemDialogChoseRecordIntervalListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDialogChoseRecordIntervalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogChoseRecordIntervalListBinding>inflateInternal(inflater, R.layout.item_dialog_chose_record_interval_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogChoseRecordIntervalListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root that the caller must place.
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from item_dialog_chose_record_interval_list, or the cast can fail.
   */
  public static ItemDialogChoseRecordIntervalListBinding bind(@NonNull View view) {
    return (ItemDialogChoseRecordIntervalListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_chose_record_interval_list);
  }
}
