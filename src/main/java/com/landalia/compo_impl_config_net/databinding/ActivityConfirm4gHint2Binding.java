/*
 * Exposes the hint text of the second 4G hint layout as a typed field, with factories that inflate
 * this layout or wrap an existing view of it. The 4G confirmation binding holds an instance of
 * this type for its second include.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityConfirm4gHint2Binding extends ViewDataBinding {
  /**
   * The text view found at slot 1 of the mapped views.
   */
  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Subclasses pass in the text view; the field is set only once.
   */
  public ActivityConfirm4gHint2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityConfirm4gHint2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_confirm_4g_hint2 with the default component, attaching only when asked.
    return ViewDataBinding.<ActivityConfirm4gHint2Binding>inflateInternal(inflater, R.layout.activity_confirm_4g_hint2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirm4gHint2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  public static ActivityConfirm4gHint2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_confirm_4g_hint2.
    return (ActivityConfirm4gHint2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_4g_hint2);
  }
}
