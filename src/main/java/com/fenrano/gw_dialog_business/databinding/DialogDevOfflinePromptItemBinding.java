/*
 * Binds the offline prompt item layout, which exposes one id-carrying view, a content text, as a
 * final field; the static inflate and bind methods pass this layout id and the default binding
 * component to ViewDataBinding.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogDevOfflinePromptItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * Receives the text view from slot 1 of the subclass's array.
   */
  public DialogDevOfflinePromptItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogDevOfflinePromptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogDevOfflinePromptItemBinding>inflateInternal(inflater, R.layout.dialog_dev_offline_prompt_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDevOfflinePromptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDevOfflinePromptItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from the item layout instead of inflating a new one.
    return (DialogDevOfflinePromptItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_dev_offline_prompt_item);
  }
}
