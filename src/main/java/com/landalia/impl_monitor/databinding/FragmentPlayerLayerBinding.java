/*
 * Exposes the thirteen views of fragment_player_layer as public final fields and provides static
 * factories that either inflate that layout or bind to an existing view of it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_player_layer. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). A subclass locates
 * the views and hands them to the constructor, which only stores them.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView;

public abstract class FragmentPlayerLayerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CheckBox cbSwitchGesture;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivDirectSwitch;

  @NonNull
  public final ImageView ivDoorControl;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivZoomAdd;

  @NonNull
  public final ImageView ivZoomControl;

  @NonNull
  public final ImageView ivZoomReduce;

  @NonNull
  public final RelativeLayout rlBottomControl;

  @NonNull
  public final RelativeLayout rlZoom;

  @NonNull
  public final SeekBar seekbarZoom;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final GMonitorDirectionControlView viewDirection;

  /**
   * Parameters follow the alphabetical order of the fields, not their place in the layout; six are
   * ImageView, so a caller that swaps two of them still compiles but binds the wrong view.
   */
  public FragmentPlayerLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSwitchGesture, ConstraintLayout clRoot, ImageView ivDirectSwitch,
      ImageView ivDoorControl, ImageView ivFullScreen, ImageView ivZoomAdd, ImageView ivZoomControl,
      ImageView ivZoomReduce, RelativeLayout rlBottomControl, RelativeLayout rlZoom,
      SeekBar seekbarZoom, TextView tvDefinition, GMonitorDirectionControlView viewDirection) {
    // _localFieldCount sizes the base class's table of observed fields;
    // FragmentPlayerLayerBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitchGesture = cbSwitchGesture;
    this.clRoot = clRoot;
    this.ivDirectSwitch = ivDirectSwitch;
    this.ivDoorControl = ivDoorControl;
    this.ivFullScreen = ivFullScreen;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomControl = ivZoomControl;
    this.ivZoomReduce = ivZoomReduce;
    this.rlBottomControl = rlBottomControl;
    this.rlZoom = rlZoom;
    this.seekbarZoom = seekbarZoom;
    this.tvDefinition = tvDefinition;
    this.viewDirection = viewDirection;
  }

  @NonNull
  public static FragmentPlayerLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when root is non-null and attachToRoot is false, root only
    // supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayerLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater ignores the layout_ attributes on the layout's root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Takes the component as an Object and passes it through unchanged; the three-argument
    // overload ends here.
    return ViewDataBinding.<FragmentPlayerLayerBinding>inflateInternal(inflater, R.layout.fragment_player_layer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call with a null parent and attachToRoot false; the single-argument overload ends here.
    return ViewDataBinding.<FragmentPlayerLayerBinding>inflateInternal(inflater, R.layout.fragment_player_layer, null, false, component);
  }

  public static FragmentPlayerLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerLayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view through ViewDataBinding.bind with this layout id and casts it
    // to this type.
    return (FragmentPlayerLayerBinding)bind(component, view, R.layout.fragment_player_layer);
  }
}
