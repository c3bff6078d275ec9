package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.ui.widget.SwitchView;
import com.prinodex.impl_main.R;

public abstract class FragmentWhiteLightBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final RecyclerView recyclerWeek;

  @NonNull
  public final SwitchView svSwitch;

  @NonNull
  public final View titleWhiteLight;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSeekbar;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View viewSurname;

  @NonNull
  public final View whiteLightSeekbar;

  public FragmentWhiteLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEndTime,
      ConstraintLayout clStartTime,
      RecyclerView recyclerWeek,
      SwitchView svSwitch,
      View titleWhiteLight,
      TextView tvEndTime,
      TextView tvSeekbar,
      TextView tvStartTime,
      View viewSurname,
      View whiteLightSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEndTime = clEndTime;
    this.clStartTime = clStartTime;
    this.recyclerWeek = recyclerWeek;
    this.svSwitch = svSwitch;
    this.titleWhiteLight = titleWhiteLight;
    this.tvEndTime = tvEndTime;
    this.tvSeekbar = tvSeekbar;
    this.tvStartTime = tvStartTime;
    this.viewSurname = viewSurname;
    this.whiteLightSeekbar = whiteLightSeekbar;
  }

  @NonNull
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWhiteLightBinding>inflateInternal(inflater, R.layout.fragment_white_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWhiteLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWhiteLightBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWhiteLightBinding)bind(component, view, R.layout.fragment_white_light);
  }
}
