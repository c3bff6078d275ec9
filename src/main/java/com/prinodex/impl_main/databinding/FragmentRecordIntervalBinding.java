/*
 * Exposes the RecyclerView and title view of the fragment_record_interval layout as final fields.
 * Static inflate and bind methods produce the binding, either from a fresh inflation or from an
 * existing root, through the default binding component. The subclass that finds the views calls
 * the constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentRecordIntervalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIntervals;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * rvIntervals comes first and tvTitle second, matching the subclass's slots 1 and 2.
   */
  public FragmentRecordIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIntervals,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIntervals = rvIntervals;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentRecordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, it also becomes
    // the parent of the inflated tree.
    return ViewDataBinding.<FragmentRecordIntervalBinding>inflateInternal(inflater, R.layout.fragment_record_interval, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  public static FragmentRecordIntervalBinding bind(@NonNull View view) {
    // Requires the root view of a fragment_record_interval tree; the result is cast to this class.
    return (FragmentRecordIntervalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_record_interval);
  }
}
