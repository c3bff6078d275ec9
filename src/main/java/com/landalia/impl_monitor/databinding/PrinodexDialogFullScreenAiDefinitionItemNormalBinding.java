/*
 * Holds typed references to the views of layout
 * prinodex_dialog_full_screen_ai_definition_item_normal. These are a CheckBox, an ImageView, an
 * AppCompatImageView, a LinearLayout, three TextViews and two plain Views. Its fields and
 * constructor match the AI-variant item binding exactly and only the layout resource differs. The
 * two are still separate types, so a value of one cannot be used where the other is expected.
 * inflate and bind both go through ViewDataBinding, and the concrete subclass finds the nine views
 * by id.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class PrinodexDialogFullScreenAiDefinitionItemNormalBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llBgContent;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryExperience;

  @NonNull
  public final View vItemContent;

  @NonNull
  public final View vLine;

  /**
   * The parameter order must match the subclass's bindings slots 1 to 9. Because several
   * parameters share a type, a swap would compile but attach the wrong view to a field.
   */
  public PrinodexDialogFullScreenAiDefinitionItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChecked,
      ImageView ivFinger,
      AppCompatImageView ivIcon,
      LinearLayout llBgContent,
      TextView tvDefinition,
      TextView tvTitle,
      TextView tvTryExperience,
      View vItemContent,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChecked = cbChecked;
    this.ivFinger = ivFinger;
    this.ivIcon = ivIcon;
    this.llBgContent = llBgContent;
    this.tvDefinition = tvDefinition;
    this.tvTitle = tvTitle;
    this.tvTryExperience = tvTryExperience;
    this.vItemContent = vItemContent;
    this.vLine = vLine;
  }

  @NonNull
  public static PrinodexDialogFullScreenAiDefinitionItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexDialogFullScreenAiDefinitionItemNormalBinding>inflateInternal(inflater, R.layout.prinodex_dialog_full_screen_ai_definition_item_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexDialogFullScreenAiDefinitionItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  public static PrinodexDialogFullScreenAiDefinitionItemNormalBinding bind(@NonNull View view) {
    return (PrinodexDialogFullScreenAiDefinitionItemNormalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_full_screen_ai_definition_item_normal);
  }
}
