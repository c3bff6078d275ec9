/*
 * Holds typed, final references to the twelve views of layout_auto_workmode_rule and offers static
 * factories that inflate or bind that layout with the default DataBindingComponent. The
 * constructor only stores what it is handed. LayoutAutoWorkmodeRuleBindingImpl looks the views up
 * with mapBindings and passes them in parameter order, so reordering the parameters here breaks
 * its casts.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutAutoWorkmodeRuleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBuxiumianCondition;

  @NonNull
  public final CheckBox cbSavepowerCondition;

  @NonNull
  public final CheckBox cbSentinelCondition;

  @NonNull
  public final CheckBox cbStandbyCondition;

  @NonNull
  public final LinearLayout llConditionSupportNotDormant;

  @NonNull
  public final LinearLayout llConditionSupportSave;

  @NonNull
  public final LinearLayout llConditionSupportSentry;

  @NonNull
  public final TextView tvBuxiumianCondition2;

  @NonNull
  public final TextView tvSavingCondition;

  @NonNull
  public final TextView tvSentinelCondition;

  @NonNull
  public final TextView tvStandbyCondition;

  /**
   * Declared as a plain View, so any view type under this id satisfies the cast.
   */
  @NonNull
  public final View vLineConditionSupportSentry;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * LayoutAutoWorkmodeRuleBindingImpl passes 0.
   */
  public LayoutAutoWorkmodeRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBuxiumianCondition,
      CheckBox cbSavepowerCondition,
      CheckBox cbSentinelCondition,
      CheckBox cbStandbyCondition,
      LinearLayout llConditionSupportNotDormant,
      LinearLayout llConditionSupportSave,
      LinearLayout llConditionSupportSentry,
      TextView tvBuxiumianCondition2,
      TextView tvSavingCondition,
      TextView tvSentinelCondition,
      TextView tvStandbyCondition,
      View vLineConditionSupportSentry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBuxiumianCondition = cbBuxiumianCondition;
    this.cbSavepowerCondition = cbSavepowerCondition;
    this.cbSentinelCondition = cbSentinelCondition;
    this.cbStandbyCondition = cbStandbyCondition;
    this.llConditionSupportNotDormant = llConditionSupportNotDormant;
    this.llConditionSupportSave = llConditionSupportSave;
    this.llConditionSupportSentry = llConditionSupportSentry;
    this.tvBuxiumianCondition2 = tvBuxiumianCondition2;
    this.tvSavingCondition = tvSavingCondition;
    this.tvSentinelCondition = tvSentinelCondition;
    this.tvStandbyCondition = tvStandbyCondition;
    this.vLineConditionSupportSentry = vLineConditionSupportSentry;
  }

  /**
   * inflateInternal inflates the layout and returns the binding created for its root. With
   * attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static LayoutAutoWorkmodeRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutAutoWorkmodeRuleBinding>inflateInternal(inflater, R.layout.layout_auto_workmode_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAutoWorkmodeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root leaves the inflated view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * The view is expected to be the root of layout_auto_workmode_rule, and the binding found for it
   * is cast to this type.
   */
  public static LayoutAutoWorkmodeRuleBinding bind(@NonNull View view) {
    return (LayoutAutoWorkmodeRuleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_auto_workmode_rule);
  }
}
