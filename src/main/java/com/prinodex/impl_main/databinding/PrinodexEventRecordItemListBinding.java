/*
 * Gives typed access to the three id'd views of the prinodex_event_record_item_list layout: two
 * image views and a time text view. inflate builds a new tree and bind wraps an existing one, and
 * the subclass constructor fills the final fields once.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class PrinodexEventRecordItemListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments follow the subclass's slot order 1 to 3, so reordering them here means reordering
   * the casts there.
   */
  public PrinodexEventRecordItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChecked,
      ImageView ivPay,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.ivPay = ivPay;
    this.tvTime = tvTime;
  }

  @NonNull
  public static PrinodexEventRecordItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexEventRecordItemListBinding>inflateInternal(inflater, R.layout.prinodex_event_record_item_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexEventRecordItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must attach to a parent.
    return inflate(inflater, null, false);
  }

  public static PrinodexEventRecordItemListBinding bind(@NonNull View view) {
    return (PrinodexEventRecordItemListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_event_record_item_list);
  }
}
