/*
 * Binds the SD-card playback layout, which has no views with ids, so the binding holds no view
 * fields. The static factory methods still let callers inflate the layout or wrap an existing view
 * through the data binding library, using this layout's id.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class FragmentVSdcardPlaybackBinding extends ViewDataBinding {
  /**
   * Only the base state is passed on, since there are no views to store.
   */
  public FragmentVSdcardPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVSdcardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the library-built binding; attachToRoot decides whether the
    // result is added to root.
    return ViewDataBinding.<FragmentVSdcardPlaybackBinding>inflateInternal(inflater, R.layout.fragment_v_sdcard_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVSdcardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static FragmentVSdcardPlaybackBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return (FragmentVSdcardPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_v_sdcard_playback);
  }
}
