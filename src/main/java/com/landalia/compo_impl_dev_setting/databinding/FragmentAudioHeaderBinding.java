/*
 * Binds the audio header layout, whose only id-bearing view is a SwitchView exposed as svSwitch.
 * The static inflate and bind methods hand this layout's id to the data binding library, which
 * builds the concrete subclass that finds the switch and passes it in.
 */
package com.landalia.compo_impl_dev_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_dev_setting.R;
import com.landalia.switch_view.SwitchView;

public abstract class FragmentAudioHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SwitchView svSwitch;

  public FragmentAudioHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchView svSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final, so the same switch instance serves for the binding's whole life.
    this.svSwitch = svSwitch;
  }

  @NonNull
  public static FragmentAudioHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the header layout through the library, which returns the concrete binding.
    return ViewDataBinding.<FragmentAudioHeaderBinding>inflateInternal(inflater, R.layout.fragment_audio_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToRoot, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentAudioHeaderBinding bind(@NonNull View view) {
    // Reuses an existing view from this layout; the layout id picks the binding class to create.
    return (FragmentAudioHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_audio_header);
  }
}
