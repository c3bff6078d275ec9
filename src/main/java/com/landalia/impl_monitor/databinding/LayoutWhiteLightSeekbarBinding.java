/*
 * Holds typed references to the white-light seek bar layout: a WhiteLightSeekBar and three
 * TextViews. The static inflate overloads inflate the layout resource, and bind wraps an existing
 * view of it, both through ViewDataBinding with the default binding component. The concrete
 * subclass finds the four views by id and passes them to the constructor in declaration order.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.widget_common.seekbar.WhiteLightSeekBar;

public abstract class LayoutWhiteLightSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final WhiteLightSeekBar lightSeek;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvSeekEnd;

  @NonNull
  public final TextView tvSeekStart;

  /**
   * Stores each reference once in a final field, so callers read the fields directly instead of
   * searching the view tree.
   */
  public LayoutWhiteLightSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhiteLightSeekBar lightSeek,
      TextView tvBrightness,
      TextView tvSeekEnd,
      TextView tvSeekStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lightSeek = lightSeek;
    this.tvBrightness = tvBrightness;
    this.tvSeekEnd = tvSeekEnd;
    this.tvSeekStart = tvSeekStart;
  }

  @NonNull
  public static LayoutWhiteLightSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutWhiteLightSeekbarBinding>inflateInternal(inflater, R.layout.layout_white_light_seekbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWhiteLightSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  public static LayoutWhiteLightSeekbarBinding bind(@NonNull View view) {
    return (LayoutWhiteLightSeekbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_white_light_seekbar);
  }
}
