/*
 * Declares the typed references for the fragment_work_mode2 layout, one of which is the binding of
 * an included layout rather than a view. It also provides inflate and bind factories that use
 * DataBindingUtil's default component. The fields are final and are set once by the constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.switch_view.SwitchView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentWorkMode2Binding extends ViewDataBinding {
  /**
   * Holds the included layout's binding, so its views are reached through lRule and are not fields
   * here.
   */
  @NonNull
  public final LayoutAutoWorkmodeRuleBinding lRule;

  @NonNull
  public final LinearLayout llWorkmodeTypeChange;

  @NonNull
  public final RecyclerView rvWorkMode2;

  @NonNull
  public final SwitchView svSwitch;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Parameter order matches the slots the subclass passes, with the included binding first at slot
   * 1.
   */
  public FragmentWorkMode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAutoWorkmodeRuleBinding lRule,
      LinearLayout llWorkmodeTypeChange,
      RecyclerView rvWorkMode2,
      SwitchView svSwitch,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lRule = lRule;
    this.llWorkmodeTypeChange = llWorkmodeTypeChange;
    this.rvWorkMode2 = rvWorkMode2;
    this.svSwitch = svSwitch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWorkMode2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWorkMode2Binding>inflateInternal(inflater, R.layout.fragment_work_mode2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentWorkMode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWorkMode2Binding bind(@NonNull View view) {
    return (FragmentWorkMode2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_work_mode2);
  }
}
