/*
 * Exposes the confirm dialog layout's title, message and confirm texts plus a view held as plain
 * View, and provides static inflate and bind methods that route through ViewDataBinding with this
 * layout id.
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

public abstract class DialogConfirmWithTitleBinding extends ViewDataBinding {
  /**
   * Typed as View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View text;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Order matches slots 1 to 4 of the subclass, starting with this plain view.
   */
  public DialogConfirmWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View text,
      TextView tvConfirm,
      TextView tvMsg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConfirmWithTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogConfirmWithTitleBinding>inflateInternal(inflater, R.layout.dialog_confirm_with_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DialogConfirmWithTitleBinding bind(@NonNull View view) {
    return (DialogConfirmWithTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_confirm_with_title);
  }
}
