/*
 * Binds layout_playback_bottom, whose content is three included layouts rather than plain views.
 * Each included layout is exposed as its own binding object: layout_empty_event,
 * layout_sdcard_status and layout_vas_benefits. The static inflate overloads create the tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads
 * without a component argument forward DataBindingUtil's default component. The concrete subclass
 * builds the three child bindings and passes them to the constructor, which only stores them.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public abstract class LayoutPlaybackBottomBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyEventBinding layoutNoEvent;

  @NonNull
  public final LayoutSdcardStatusBinding layoutSdcardStatus;

  @NonNull
  public final LayoutVasBenefitsBinding layoutVasBenefits;

  /**
   * _localFieldCount counts the child bindings this parent observes; the subclass passes 3, one
   * per included layout.
   */
  public LayoutPlaybackBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyEventBinding layoutNoEvent, LayoutSdcardStatusBinding layoutSdcardStatus,
      LayoutVasBenefitsBinding layoutVasBenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoEvent = layoutNoEvent;
    this.layoutSdcardStatus = layoutSdcardStatus;
    this.layoutVasBenefits = layoutVasBenefits;
  }

  @NonNull
  public static LayoutPlaybackBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaybackBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // parent.
    return ViewDataBinding.<LayoutPlaybackBottomBinding>inflateInternal(inflater, R_2.layout.layout_playback_bottom, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutPlaybackBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaybackBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the tree
    // joins it at once.
    return ViewDataBinding.<LayoutPlaybackBottomBinding>inflateInternal(inflater, R_2.layout.layout_playback_bottom, root, attachToRoot, bindingComponent);
  }

  public static LayoutPlaybackBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaybackBottomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding is picked by the layout_playback_bottom id, and the cast expects this class for
    // it.
    return (LayoutPlaybackBottomBinding)bind(bindingComponent, view, R_2.layout.layout_playback_bottom);
  }
}
