/*
 * Gives typed access to the six id'd views of the prinodex_dialog_nvr_pwd layout: an account
 * input, a password strength layout and four text views. The inflate methods build a new view tree
 * and return its binding, while bind wraps a tree that is already inflated. Either way the
 * subclass constructor sets the final view fields once, so they stay valid for the binding's
 * lifetime.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.prinodex.impl_main.R;

public abstract class PrinodexDialogNvrPwdBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final PassStrengthLinearLayout llPass;

  @NonNull
  public final TextView tvAccountLimit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already found by the subclass. _localFieldCount is how many observable fields
   * the base class must watch, and the shown subclass passes 0.
   */
  public PrinodexDialogNvrPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etAccount,
      PassStrengthLinearLayout llPass,
      TextView tvAccountLimit,
      TextView tvCancel,
      TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.llPass = llPass;
    this.tvAccountLimit = tvAccountLimit;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PrinodexDialogNvrPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexDialogNvrPwdBinding>inflateInternal(inflater, R.layout.prinodex_dialog_nvr_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexDialogNvrPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must add it to
    // a window or parent itself.
    return inflate(inflater, null, false);
  }

  public static PrinodexDialogNvrPwdBinding bind(@NonNull View view) {
    return (PrinodexDialogNvrPwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_nvr_pwd);
  }
}
