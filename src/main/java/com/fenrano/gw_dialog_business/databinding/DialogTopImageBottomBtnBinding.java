/*
 * Gives direct access to the five id-bearing views of the dialog_top_image_bottom_btn layout: a
 * close icon, a top image, title and message text, and a confirm text. The inflate overloads and
 * bind obtain the instance from the data binding runtime using the default component, and the
 * subclass passes the looked-up views to the constructor.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogTopImageBottomBtnBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already resolved; this constructor only stores them and forwards the
   * observed-field count.
   */
  public DialogTopImageBottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCloseDialog,
      ImageView ivTopImg,
      TextView tvConfirm,
      TextView tvMsg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.ivTopImg = ivTopImg;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTopImageBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogTopImageBottomBtnBinding>inflateInternal(inflater, R.layout.dialog_top_image_bottom_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTopImageBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container or dialog itself.
    return inflate(inflater, null, false);
  }

  public static DialogTopImageBottomBtnBinding bind(@NonNull View view) {
    return (DialogTopImageBottomBtnBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_top_image_bottom_btn);
  }
}
