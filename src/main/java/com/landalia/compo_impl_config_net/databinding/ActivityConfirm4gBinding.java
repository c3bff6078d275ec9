/*
 * Exposes the 4G confirmation layout as final typed fields, two of which are bindings of included
 * layouts rather than views. Static factories inflate that layout or wrap an already inflated
 * view, using the default binding component; the concrete subclass supplies the field values.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityConfirm4gBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox configCb;

  /**
   * Binding of an included hint layout, not a view; the views inside the include are reached
   * through its own fields.
   */
  @NonNull
  public final ActivityConfirm4gHint1Binding confirm4gFlow;

  @NonNull
  public final ActivityConfirm4gHint2Binding confirm4gFragment;

  /**
   * Held as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View nextTv;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Subclasses pass in the objects found for each slot; the fields are final and set only here.
   */
  public ActivityConfirm4gBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox configCb,
      ActivityConfirm4gHint1Binding confirm4gFlow,
      ActivityConfirm4gHint2Binding confirm4gFragment,
      View nextTv,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configCb = configCb;
    this.confirm4gFlow = confirm4gFlow;
    this.confirm4gFragment = confirm4gFragment;
    this.nextTv = nextTv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConfirm4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_confirm_4g and returns the binding created for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityConfirm4gBinding>inflateInternal(inflater, R.layout.activity_confirm_4g, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirm4gBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout, checked against the activity_confirm_4g layout
   * id, and casts the result to this type.
   */
  public static ActivityConfirm4gBinding bind(@NonNull View view) {
    return (ActivityConfirm4gBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_4g);
  }
}
