/*
 * Gives typed access to the seven id'd views of the prinodex_fragment_event_record_setting layout:
 * three linear layouts, two recycler views, a title view and a tips text view. The inflate
 * overloads create the view tree and bind wraps one that exists. In both cases the subclass
 * constructor sets the final fields once. Nothing here fills the recycler views, so they need
 * adapters from the caller.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class PrinodexFragmentEventRecordSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMaxRecordTime;

  @NonNull
  public final LinearLayout llMinEventInterval;

  @NonNull
  public final LinearLayout llVipInterest;

  @NonNull
  public final RecyclerView rvMaxRecordTime;

  @NonNull
  public final RecyclerView rvMinEventInterval;

  @NonNull
  public final GwCommonTitleView titleView;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter order must match the subclass's casts of bindings[1] through bindings[7]. Swapping
   * two views of the same type, such as the two RecyclerViews, would compile but bind the wrong
   * widget.
   */
  public PrinodexFragmentEventRecordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMaxRecordTime,
      LinearLayout llMinEventInterval,
      LinearLayout llVipInterest,
      RecyclerView rvMaxRecordTime,
      RecyclerView rvMinEventInterval,
      GwCommonTitleView titleView,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMaxRecordTime = llMaxRecordTime;
    this.llMinEventInterval = llMinEventInterval;
    this.llVipInterest = llVipInterest;
    this.rvMaxRecordTime = rvMaxRecordTime;
    this.rvMinEventInterval = rvMinEventInterval;
    this.titleView = titleView;
    this.tvTips = tvTips;
  }

  @NonNull
  public static PrinodexFragmentEventRecordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; with
    // true, the inflated view is also added to it.
    return ViewDataBinding.<PrinodexFragmentEventRecordSettingBinding>inflateInternal(inflater, R.layout.prinodex_fragment_event_record_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexFragmentEventRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrinodexFragmentEventRecordSettingBinding bind(@NonNull View view) {
    return (PrinodexFragmentEventRecordSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_fragment_event_record_setting);
  }
}
