/*
 * Binding for the seekbar_zoom_focus layout, which exposes no view fields; the inflate and bind
 * factories only tie the inflated root to a binding object.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class SeekbarZoomFocusBinding extends ViewDataBinding {
  public SeekbarZoomFocusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SeekbarZoomFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component. attachToRoot true adds the view to root, while
    // false leaves attaching to the caller.
    return ViewDataBinding.<SeekbarZoomFocusBinding>inflateInternal(inflater, R.layout.seekbar_zoom_focus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeekbarZoomFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SeekbarZoomFocusBinding bind(@NonNull View view) {
    // The view must be the root of seekbar_zoom_focus for the cast to fit.
    return (SeekbarZoomFocusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.seekbar_zoom_focus);
  }
}
