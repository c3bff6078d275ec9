/*
 * Holds typed references to three views of the fragment_manual_ap_config layout: a title bar, a
 * text view and a view typed only as View. The constructor sets them once as public final fields.
 * The inflate and bind factories create or attach an instance through ViewDataBinding with the
 * default binding component.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class FragmentManualApConfigBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final TextView textTv;

  /**
   * Held as a plain View, so setting text on it requires a cast.
   */
  @NonNull
  public final View wifiRequireTv;

  /**
   * The view arguments arrive positionally from the concrete binding's mapped array, so their
   * order must match its slots.
   */
  public FragmentManualApConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle,
      TextView textTv,
      View wifiRequireTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.textTv = textTv;
    this.wifiRequireTv = wifiRequireTv;
  }

  @NonNull
  public static FragmentManualApConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_manual_ap_config and returns its binding. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentManualApConfigBinding>inflateInternal(inflater, R.layout.fragment_manual_ap_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManualApConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentManualApConfigBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentManualApConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_manual_ap_config);
  }
}
