/*
 * Holds typed references to the four id-bearing views of the fragment_work_mode layout and offers
 * static ways to get them, either by inflating the layout or by wrapping a view already inflated
 * from it. The abstract class only stores what its constructor is given, while a concrete subclass
 * finds the views and drives rebinding. Both inflate overloads end in inflateInternal with the
 * default binding component, so they differ only in parent and attach handling.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentWorkModeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvBatteryTip;

  @NonNull
  public final TextView tvChargeTip;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Views arrive already located and cast, and the local field count goes straight to
   * ViewDataBinding unchanged.
   */
  public FragmentWorkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecycler,
      TextView tvBatteryTip,
      TextView tvChargeTip,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycler = rvRecycler;
    this.tvBatteryTip = tvBatteryTip;
    this.tvChargeTip = tvChargeTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWorkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWorkModeBinding>inflateInternal(inflater, R.layout.fragment_work_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached, so the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view whose layout is fragment_work_mode, because the cast relies on the
   * binding found for that layout id.
   */
  public static FragmentWorkModeBinding bind(@NonNull View view) {
    return (FragmentWorkModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_work_mode);
  }
}
