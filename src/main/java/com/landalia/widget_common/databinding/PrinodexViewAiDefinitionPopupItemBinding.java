/*
 * Binding class for prinodex_view_ai_definition_popup_item that exposes vBtn, vLock, the
 * LinearLayout llPop and the TextView tvTimes as non-null fields. The constructor assigns each
 * field once. The inflate and bind forms without a component look up DataBindingUtil's default
 * component and pass it on to the forms that take one. Those forms do the work through
 * ViewDataBinding's inflateInternal and bind, always with this layout's id.
 */
package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.R;

public abstract class PrinodexViewAiDefinitionPopupItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View vBtn;

  @NonNull
  public final android.view.View vLock;

  @NonNull
  public final android.widget.LinearLayout llPop;

  @NonNull
  public final android.widget.TextView tvTimes;

  public PrinodexViewAiDefinitionPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View vBtn, android.view.View vLock, android.widget.LinearLayout llPop, android.widget.TextView tvTimes) {
    // The base class is set up first; only then does the constructor assign the four view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.vBtn = vBtn;
    this.vLock = vLock;
    this.llPop = llPop;
    this.tvTimes = tvTimes;
  }

  @NonNull
  public static PrinodexViewAiDefinitionPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root; otherwise root only supplies its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexViewAiDefinitionPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAiDefinitionPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrinodexViewAiDefinitionPopupItemBinding>inflateInternal(inflater, R.layout.prinodex_view_ai_definition_popup_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAiDefinitionPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<PrinodexViewAiDefinitionPopupItemBinding>inflateInternal(inflater, R.layout.prinodex_view_ai_definition_popup_item, null, false, component);
  }

  public static PrinodexViewAiDefinitionPopupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinodexViewAiDefinitionPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflation of this layout for the cast to this type to hold.
    return (PrinodexViewAiDefinitionPopupItemBinding)bind(component, view, R.layout.prinodex_view_ai_definition_popup_item);
  }
}
