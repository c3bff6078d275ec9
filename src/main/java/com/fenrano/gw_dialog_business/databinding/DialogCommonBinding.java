/*
 * Gives typed, final access to the ten id-carrying views of the common dialog layout, including
 * the title, the content text, two button texts and a check box row, with static methods that
 * inflate the layout or bind an existing view through ViewDataBinding using the default binding
 * component. rlDiv is held as a plain View, so only View methods are available on it.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1Text;

  @NonNull
  public final TextView button2Text;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeLayout dialogTitle;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final View rlDiv;

  @NonNull
  public final LinearLayout rlNoRemind;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in the order of slots 1 to 10 in the subclass's array.
   */
  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1Text,
      TextView button2Text,
      CheckBox cbChoose,
      TextView contentText,
      RelativeLayout dialogTitle,
      LinearLayout llDialog,
      RelativeLayout rlCancel,
      View rlDiv,
      LinearLayout rlNoRemind,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1Text = button1Text;
    this.button2Text = button2Text;
    this.cbChoose = cbChoose;
    this.contentText = contentText;
    this.dialogTitle = dialogTitle;
    this.llDialog = llDialog;
    this.rlCancel = rlCancel;
    this.rlDiv = rlDiv;
    this.rlNoRemind = rlNoRemind;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false only borrows its layout parameters.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so bindings made either way share it.
    return (DialogCommonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common);
  }
}
