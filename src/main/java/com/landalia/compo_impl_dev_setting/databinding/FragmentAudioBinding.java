package com.landalia.compo_impl_dev_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_dev_setting.R;

public abstract class FragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final View fragmentAudioTitle;

  @NonNull
  public final RecyclerView recyclerAlarmVoice;

  public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fragmentAudioTitle,
      RecyclerView recyclerAlarmVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAudioTitle = fragmentAudioTitle;
    this.recyclerAlarmVoice = recyclerAlarmVoice;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
  }
}
