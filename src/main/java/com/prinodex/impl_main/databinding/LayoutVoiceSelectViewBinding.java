/*
 * Declares the typed binding for layout_voice_select_view, exposing its root LinearLayout, a label
 * TextView and a plain View, with static bind and inflate factories. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * Those cast the base class's bind or inflateInternal result to this type.
 */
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

import com.prinodex.impl_main.R;

public abstract class LayoutVoiceSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVoiceLabel;

  @NonNull
  public final TextView tvVoiceLabel;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewVoiceLabel;

  public LayoutVoiceSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llVoiceLabel, TextView tvVoiceLabel, View viewVoiceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVoiceLabel = llVoiceLabel;
    this.tvVoiceLabel = tvVoiceLabel;
    this.viewVoiceLabel = viewVoiceLabel;
  }

  public static LayoutVoiceSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing inflated view instead of inflating a new one.
    return (LayoutVoiceSelectViewBinding)bind(component, view, R.layout.layout_voice_select_view);
  }

  @NonNull
  public static LayoutVoiceSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVoiceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVoiceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutVoiceSelectViewBinding)inflateInternal(inflater, R.layout.layout_voice_select_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVoiceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the view comes back detached, without parent layout params.
    return (LayoutVoiceSelectViewBinding)inflateInternal(inflater, R.layout.layout_voice_select_view, null, false, component);
  }
}
