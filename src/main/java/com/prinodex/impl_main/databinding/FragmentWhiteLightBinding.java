/*
 * Declares ten typed view references for the fragment_white_light layout, including a SwitchView,
 * a RecyclerView, a WhiteLightSeekBarView and plain TextView and View entries, each final and set
 * once by the constructor. inflate creates a new tree from that layout, with or without a parent,
 * and bind maps a tree that already exists. Both go through DataBindingUtil's default component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView;
import com.landalia.switch_view.SwitchView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentWhiteLightBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final RecyclerView recyclerWeek;

  @NonNull
  public final SwitchView svSwitch;

  @NonNull
  public final GwCommonTitleView titleWhiteLight;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSeekbar;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSurname;

  @NonNull
  public final WhiteLightSeekBarView whiteLightSeekbar;

  /**
   * The subclass passes slots 1 to 10 in this order. clEndTime and clStartTime share a type, so
   * swapping them would compile yet bind each field to the other view.
   */
  public FragmentWhiteLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEndTime,
      ConstraintLayout clStartTime,
      RecyclerView recyclerWeek,
      SwitchView svSwitch,
      GwCommonTitleView titleWhiteLight,
      TextView tvEndTime,
      TextView tvSeekbar,
      TextView tvStartTime,
      View viewSurname,
      WhiteLightSeekBarView whiteLightSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEndTime = clEndTime;
    this.clStartTime = clStartTime;
    this.recyclerWeek = recyclerWeek;
    this.svSwitch = svSwitch;
    this.titleWhiteLight = titleWhiteLight;
    this.tvEndTime = tvEndTime;
    this.tvSeekbar = tvSeekbar;
    this.tvStartTime = tvStartTime;
    this.viewSurname = viewSurname;
    this.whiteLightSeekbar = whiteLightSeekbar;
  }

  /**
   * Attaches under root only if attachToRoot is true; a null root is allowed.
   */
  @NonNull
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWhiteLightBinding>inflateInternal(inflater, R.layout.fragment_white_light, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a view inflated elsewhere from fragment_white_light; the mapper's result is cast here.
   */
  public static FragmentWhiteLightBinding bind(@NonNull View view) {
    return (FragmentWhiteLightBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_white_light);
  }
}
