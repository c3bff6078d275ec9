package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class PrinodexFragmentEventRecordSettingBinding extends ViewDataBinding {
  public PrinodexFragmentEventRecordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrinodexFragmentEventRecordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexFragmentEventRecordSettingBinding>inflateInternal(inflater, R.layout.prinodex_fragment_event_record_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexFragmentEventRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrinodexFragmentEventRecordSettingBinding bind(@NonNull View view) {
    return (PrinodexFragmentEventRecordSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_fragment_event_record_setting);
  }
}
