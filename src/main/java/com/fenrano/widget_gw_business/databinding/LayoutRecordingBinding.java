/*
 * Exposes the single ImageView ivAnim of layout_recording as a public final field, assigned once
 * in the constructor. Instances come from the inflate overloads, which go through
 * ViewDataBinding.inflateInternal with the default binding component, or from bind on a root
 * already inflated from layout_recording.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnim;

  public LayoutRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates by resource id. root may be null, and then attachToRoot has no effect.
    return ViewDataBinding.<LayoutRecordingBinding>inflateInternal(inflater, R.layout.layout_recording, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static LayoutRecordingBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from layout_recording.
    return (LayoutRecordingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_recording);
  }
}
