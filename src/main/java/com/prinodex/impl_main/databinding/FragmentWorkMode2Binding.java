package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.ui.widget.SwitchView;
import com.prinodex.impl_main.R;

public abstract class FragmentWorkMode2Binding extends ViewDataBinding {
  @NonNull
  public final View lRule;

  @NonNull
  public final LinearLayout llWorkmodeTypeChange;

  @NonNull
  public final RecyclerView rvWorkMode2;

  @NonNull
  public final SwitchView svSwitch;

  @NonNull
  public final TextView tvTitle;

  public FragmentWorkMode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View lRule,
      LinearLayout llWorkmodeTypeChange,
      RecyclerView rvWorkMode2,
      SwitchView svSwitch,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lRule = lRule;
    this.llWorkmodeTypeChange = llWorkmodeTypeChange;
    this.rvWorkMode2 = rvWorkMode2;
    this.svSwitch = svSwitch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWorkMode2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkMode2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkMode2Binding>inflateInternal(inflater, R.layout.fragment_work_mode2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkMode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWorkMode2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkMode2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkMode2Binding)bind(component, view, R.layout.fragment_work_mode2);
  }
}
