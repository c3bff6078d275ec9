package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final View rlDiv;

  @NonNull
  public final RelativeLayout rlNoRemind;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlCancel,
      View rlDiv,
      RelativeLayout rlNoRemind,
      ConstraintLayout rlTitle,
      TextView tvCancel,
      TextView tvMsg,
      AppCompatTextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCancel = rlCancel;
    this.rlDiv = rlDiv;
    this.rlNoRemind = rlNoRemind;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return (DialogCommonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common);
  }
}
