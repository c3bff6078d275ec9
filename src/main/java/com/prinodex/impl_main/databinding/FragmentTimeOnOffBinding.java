/*
 * Holds seven typed view references for the fragment_time_on_off layout, set once by the
 * constructor. It also provides static factories: inflate creates the view tree from that layout
 * and bind attaches to a tree that already exists, each using DataBindingUtil's default component.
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

import com.landalia.switch_view.SwitchView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentTimeOnOffBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final SwitchView svSwitch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Arguments arrive in this order from the subclass, which casts each slot of its bindings array.
   * Swapping two parameters of the same type, such as llEndTime and llStartTime, would still
   * compile but would point each field at the other view.
   */
  public FragmentTimeOnOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEndTime,
      LinearLayout llStartTime,
      RecyclerView rvWeek,
      SwitchView svSwitch,
      TextView tvEndTime,
      TextView tvStartTime,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.rvWeek = rvWeek;
    this.svSwitch = svSwitch;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes R.layout.fragment_time_on_off so the returned binding matches the fields above; whether
   * the tree is attached follows attachToRoot.
   */
  @NonNull
  public static FragmentTimeOnOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTimeOnOffBinding>inflateInternal(inflater, R.layout.fragment_time_on_off, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTimeOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts the mapper's result for an existing view of this layout.
   */
  public static FragmentTimeOnOffBinding bind(@NonNull View view) {
    return (FragmentTimeOnOffBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_time_on_off);
  }
}
