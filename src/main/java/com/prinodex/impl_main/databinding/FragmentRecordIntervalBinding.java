package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

public abstract class FragmentRecordIntervalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIntervals;

  @NonNull
  public final TextView tvTitle;

  public FragmentRecordIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIntervals,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIntervals = rvIntervals;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentRecordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordIntervalBinding>inflateInternal(inflater, R.layout.fragment_record_interval, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecordIntervalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordIntervalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordIntervalBinding)bind(component, view, R.layout.fragment_record_interval);
  }
}
