/*
 * Exposes the single text view of the item_guard_event layout. It can be obtained by inflating
 * that layout with the default DataBindingComponent or by binding a view already inflated from it,
 * and the no-parent inflate overload leaves the root unattached.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class ItemGuardEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEvent;

  /**
   * A subclass constructor supplies tvEvent and the local field count; the field is set once and
   * never reassigned.
   */
  public ItemGuardEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEvent = tvEvent;
  }

  @NonNull
  public static ItemGuardEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemGuardEventBinding>inflateInternal(inflater, R.layout.item_guard_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the root comes back detached, and its layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  public static ItemGuardEventBinding bind(@NonNull View view) {
    // Casts the result, so the view must have been inflated from item_guard_event.
    return (ItemGuardEventBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_guard_event);
  }
}
