/*
 * Exposes the recharge button of the first 4G hint layout as a typed field, with factories that
 * inflate this layout or wrap an existing view of it. The 4G confirmation binding holds an
 * instance of this type for its included hint.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityConfirm4gHint1Binding extends ViewDataBinding {
  /**
   * The button found at slot 1 of the mapped views.
   */
  @NonNull
  public final Button btn4gFlowRecharge;

  /**
   * Subclasses pass in the button; the field is set only once.
   */
  public ActivityConfirm4gHint1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn4gFlowRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn4gFlowRecharge = btn4gFlowRecharge;
  }

  @NonNull
  public static ActivityConfirm4gHint1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_confirm_4g_hint1 with the default component, attaching only when asked.
    return ViewDataBinding.<ActivityConfirm4gHint1Binding>inflateInternal(inflater, R.layout.activity_confirm_4g_hint1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirm4gHint1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  public static ActivityConfirm4gHint1Binding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_confirm_4g_hint1.
    return (ActivityConfirm4gHint1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_4g_hint1);
  }
}
