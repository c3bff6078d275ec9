/*
 * Exposes the four TextViews of view_playback_land_rate in final fields, one per speed label. The
 * inflate overloads create the layout, and bind wraps an existing tree. Both go through the
 * default data binding component, and a concrete subclass supplies the four views.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class ViewPlaybackLandRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEightSpeed;

  @NonNull
  public final TextView tvFourSpeed;

  @NonNull
  public final TextView tvOneSpeed;

  @NonNull
  public final TextView tvTwoSpeed;

  /**
   * Views arrive in field order: eight, four, one, then two. A subclass must pass them in exactly
   * this order, or the fields will point at the wrong labels.
   */
  public ViewPlaybackLandRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEightSpeed,
      TextView tvFourSpeed,
      TextView tvOneSpeed,
      TextView tvTwoSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEightSpeed = tvEightSpeed;
    this.tvFourSpeed = tvFourSpeed;
    this.tvOneSpeed = tvOneSpeed;
    this.tvTwoSpeed = tvTwoSpeed;
  }

  @NonNull
  public static ViewPlaybackLandRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds view_playback_land_rate; root and attachToRoot decide parent params and whether the
    // view is attached.
    return ViewDataBinding.<ViewPlaybackLandRateBinding>inflateInternal(inflater, R.layout.view_playback_land_rate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlaybackLandRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is unattached and has no parent-derived params.
    return inflate(inflater, null, false);
  }

  public static ViewPlaybackLandRateBinding bind(@NonNull View view) {
    // The view must be the root of a view_playback_land_rate tree.
    return (ViewPlaybackLandRateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_playback_land_rate);
  }
}
