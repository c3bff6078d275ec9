package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityConfirm4gBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox configCb;

  @NonNull
  public final View confirm4gFlow;

  @NonNull
  public final View confirm4gFragment;

  @NonNull
  public final View nextTv;

  @NonNull
  public final TextView tvTitle;

  public ActivityConfirm4gBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox configCb,
      View confirm4gFlow,
      View confirm4gFragment,
      View nextTv,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configCb = configCb;
    this.confirm4gFlow = confirm4gFlow;
    this.confirm4gFragment = confirm4gFragment;
    this.nextTv = nextTv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConfirm4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirm4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirm4gBinding>inflateInternal(inflater, R.layout.activity_confirm_4g, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirm4gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfirm4gBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirm4gBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConfirm4gBinding)bind(component, view, R.layout.activity_confirm_4g);
  }
}
