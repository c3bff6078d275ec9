/*
 * Typed handle on the account dialog layout: an EditText-derived account field, a button, three
 * labels, a view named count and a field named text typed as MsgInfoVM. The static inflate and
 * bind methods route through ViewDataBinding with the default component for
 * prinodex_dialog_nvr_account, and the concrete subclass fills the seven fields.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.impl_msg_center.msg_info.MsgInfoVM;
import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.prinodex.impl_main.R;

public abstract class PrinodexDialogNvrAccountBinding extends ViewDataBinding {
  @NonNull
  public final View count;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final Button start;

  @NonNull
  public final MsgInfoVM text;

  @NonNull
  public final TextView tvAccountLimit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters after the first three follow field order. tvAccountLimit, tvCancel and tvSave are
   * all TextView, so swapping them still compiles but puts views in the wrong fields.
   */
  public PrinodexDialogNvrAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View count,
      ClearEditText etAccount,
      Button start,
      MsgInfoVM text,
      TextView tvAccountLimit,
      TextView tvCancel,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.etAccount = etAccount;
    this.start = start;
    this.text = text;
    this.tvAccountLimit = tvAccountLimit;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  /**
   * Inflates prinodex_dialog_nvr_account through the library. With a null root nothing is
   * attached, whatever attachToRoot says.
   */
  @NonNull
  public static PrinodexDialogNvrAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexDialogNvrAccountBinding>inflateInternal(inflater, R.layout.prinodex_dialog_nvr_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with no parent, so layout params the XML root would take from a parent are
   * not applied.
   */
  @NonNull
  public static PrinodexDialogNvrAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from prinodex_dialog_nvr_account.
   */
  public static PrinodexDialogNvrAccountBinding bind(@NonNull View view) {
    return (PrinodexDialogNvrAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_nvr_account);
  }
}
