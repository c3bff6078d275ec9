package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class PrinodexEventRecordItemListBinding extends ViewDataBinding {
  public PrinodexEventRecordItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrinodexEventRecordItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexEventRecordItemListBinding>inflateInternal(inflater, R.layout.prinodex_event_record_item_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexEventRecordItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrinodexEventRecordItemListBinding bind(@NonNull View view) {
    return (PrinodexEventRecordItemListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_event_record_item_list);
  }
}
