/*
 * Holds typed references to the views of the fragment_audio_mode layout and offers static
 * factories that either inflate that layout or wrap a view already built from it. The factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overloads that
 * take one, and those overloads cast what the base class's bind or inflateInternal returns for
 * this layout.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

public abstract class FragmentAudioModeBinding extends ViewDataBinding {

  /**
   * The list view of the layout, assigned once by the subclass constructor.
   */
  @NonNull
  public final RecyclerView recycleAudioMode;

  /**
   * A binding of the included title layout rather than a plain view, so its own bindings can run
   * together with this one's.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass tracks.
   */
  public FragmentAudioModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleAudioMode, LayoutTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleAudioMode = recycleAudioMode;
    this.title = title;
  }

  /**
   * Wraps a view that already shows this layout instead of inflating a new one.
   */
  public static FragmentAudioModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAudioModeBinding)bind(component, view, R.layout.fragment_audio_mode);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAudioModeBinding)inflateInternal(inflater, R.layout.fragment_audio_mode, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the new root is never attached.
   */
  @NonNull
  public static FragmentAudioModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAudioModeBinding)inflateInternal(inflater, R.layout.fragment_audio_mode, null, false, component);
  }
}
