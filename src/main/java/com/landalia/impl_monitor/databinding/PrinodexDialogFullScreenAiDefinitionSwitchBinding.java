/*
 * Holds typed references to the views of the full-screen AI definition switch dialog layout: a
 * ConstraintLayout found by id cl_root and a RecyclerView. inflate creates an instance from the
 * layout resource and bind creates one from an existing view, both through ViewDataBinding with
 * the default component. The concrete subclass looks up the two views by id, and the constructor
 * stores them in final fields.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_monitor.R;

public abstract class PrinodexDialogFullScreenAiDefinitionSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Only the view reference is held here. Any adapter or layout manager has to be set on it by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvDefinition;

  public PrinodexDialogFullScreenAiDefinitionSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      RecyclerView rvDefinition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rvDefinition = rvDefinition;
  }

  @NonNull
  public static PrinodexDialogFullScreenAiDefinitionSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexDialogFullScreenAiDefinitionSwitchBinding>inflateInternal(inflater, R.layout.prinodex_dialog_full_screen_ai_definition_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexDialogFullScreenAiDefinitionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrinodexDialogFullScreenAiDefinitionSwitchBinding bind(@NonNull View view) {
    return (PrinodexDialogFullScreenAiDefinitionSwitchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_full_screen_ai_definition_switch);
  }
}
