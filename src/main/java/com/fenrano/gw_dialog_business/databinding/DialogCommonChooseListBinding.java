/*
 * Wraps the common choose-list dialog layout, holding final references to its close icon, data
 * list and title text, and offers static inflate and bind methods that pass this layout id and the
 * default binding component to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogCommonChooseListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the slot order 1, 2, 3 used by the subclass's casts.
   */
  public DialogCommonChooseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvData,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonChooseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new view is added to it or only takes its
    // layout parameters.
    return ViewDataBinding.<DialogCommonChooseListBinding>inflateInternal(inflater, R.layout.dialog_common_choose_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonChooseListBinding bind(@NonNull View view) {
    return (DialogCommonChooseListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common_choose_list);
  }
}
