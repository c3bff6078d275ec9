/*
 * Holds the six views of the normal switch-definition item and offers the ways to obtain a binding
 * for that layout. A binding can come from inflating the layout fresh, with or without a parent,
 * or from binding a view already inflated from it. Both paths use the default binding component,
 * and the Impl subclass fills the fields from the views it finds by id.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class PrinodexItemSwitchDefinitionNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvOriginalDefinition;

  @NonNull
  public final TextView tvTryExperience;

  @NonNull
  public final View vItemContent;

  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes straight to the base class; the views arrive already cast by the
   * subclass in the order of their slots.
   */
  public PrinodexItemSwitchDefinitionNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck,
      TextView tvAiTitle,
      TextView tvOriginalDefinition,
      TextView tvTryExperience,
      View vItemContent,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvAiTitle = tvAiTitle;
    this.tvOriginalDefinition = tvOriginalDefinition;
    this.tvTryExperience = tvTryExperience;
    this.vItemContent = vItemContent;
    this.vLine = vLine;
  }

  @NonNull
  public static PrinodexItemSwitchDefinitionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexItemSwitchDefinitionNormalBinding>inflateInternal(inflater, R.layout.prinodex_item_switch_definition_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexItemSwitchDefinitionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PrinodexItemSwitchDefinitionNormalBinding bind(@NonNull View view) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (PrinodexItemSwitchDefinitionNormalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_item_switch_definition_normal);
  }
}
