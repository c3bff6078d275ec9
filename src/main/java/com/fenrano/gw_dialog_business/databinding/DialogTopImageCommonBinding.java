/*
 * Wraps the dialog_top_image_common layout: one image, a title, a message and two side texts, left
 * and right, held as final fields. Callers get it from inflate or bind, which both delegate to the
 * data binding runtime with the default component, and the runtime returns the subclass that maps
 * the views.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogTopImageCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvLeft, tvMsg, tvRight and tvTitle share a type, so argument order is the only thing tying
   * each field to its view.
   */
  public DialogTopImageCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop,
      TextView tvLeft,
      TextView tvMsg,
      TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.tvLeft = tvLeft;
    this.tvMsg = tvMsg;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTopImageCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogTopImageCommonBinding>inflateInternal(inflater, R.layout.dialog_top_image_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTopImageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view tree inflated elsewhere instead of inflating a new one.
   */
  public static DialogTopImageCommonBinding bind(@NonNull View view) {
    return (DialogTopImageCommonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_top_image_common);
  }
}
