/*
 * Holds the two views of the user list dialog layout: an account list and a cancel text. The short
 * bind and inflate overloads add the default binding component and forward to longer ones. Those
 * call the base class's bind or inflateInternal with this layout id and cast the result to this
 * type; bind attaches to a view that is already inflated, while inflate builds the layout.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;

public abstract class DevShareDialogUserListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final TextView tvCancel;

  /**
   * Views are supplied by a subclass and stored once; the local field count goes to the base class
   * unchanged.
   */
  public DevShareDialogUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAccountList, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccountList = rvAccountList;
    this.tvCancel = tvCancel;
  }

  public static DevShareDialogUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareDialogUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevShareDialogUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base class maps this layout id to a subclass of this type.
    return (DevShareDialogUserListBinding)bind(component, view, R.layout.dev_share_dialog_user_list);
  }

  @Deprecated
  @NonNull
  public static DevShareDialogUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DevShareDialogUserListBinding)inflateInternal(inflater, R.layout.dev_share_dialog_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static DevShareDialogUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevShareDialogUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DevShareDialogUserListBinding)inflateInternal(inflater, R.layout.dev_share_dialog_user_list, null, false, component);
  }
}
