/*
 * Gives typed access to the four speed text views of the view_land_speed layout. The inflate
 * overloads build the tree and bind wraps an existing one, and the subclass constructor fills the
 * final fields once.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ViewLandSpeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEightSpeed;

  @NonNull
  public final TextView tvFourSpeed;

  @NonNull
  public final TextView tvOneSpeed;

  @NonNull
  public final TextView tvTwoSpeed;

  /**
   * Parameters follow alphabetical id order (eight, four, one, two), not speed order, matching
   * slots 1 to 4 in the subclass. All four are TextView, so a swap would compile and bind the
   * wrong label.
   */
  public ViewLandSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ViewLandSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewLandSpeedBinding>inflateInternal(inflater, R.layout.view_land_speed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLandSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLandSpeedBinding bind(@NonNull View view) {
    return (ViewLandSpeedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_land_speed);
  }
}
