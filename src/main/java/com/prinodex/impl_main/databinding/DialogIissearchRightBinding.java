/*
 * Wraps the dialog_iissearch_right layout, exposing its close ImageView and the plain View
 * viewClick as final fields. Instances come from the inflate overloads, which build a new tree
 * from the layout, or from bind, which attaches to an existing tree. Both paths use the default
 * binding component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class DialogIissearchRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View viewClick;

  public DialogIissearchRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      View viewClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.viewClick = viewClick;
  }

  @NonNull
  public static DialogIissearchRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only provides layout
    // parameters.
    return ViewDataBinding.<DialogIissearchRightBinding>inflateInternal(inflater, R.layout.dialog_iissearch_right, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogIissearchRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogIissearchRightBinding bind(@NonNull View view) {
    return (DialogIissearchRightBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_iissearch_right);
  }
}
