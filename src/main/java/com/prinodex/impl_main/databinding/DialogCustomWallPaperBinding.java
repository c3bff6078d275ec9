/*
 * Gives typed access to the close ImageView, RecyclerView and TextView in the
 * dialog_custom_wall_paper layout, the views there that carry ids. Callers get an instance by
 * inflating the layout through one of the inflate overloads or by calling bind on an existing view
 * tree. Each path uses the default binding component and ends in DialogCustomWallPaperBindingImpl,
 * which fills the fields.
 */
package com.prinodex.impl_main.databinding;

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

import com.prinodex.impl_main.R;

public abstract class DialogCustomWallPaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSystemImage;

  @NonNull
  public final TextView tvCustom;

  public DialogCustomWallPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvSystemImage,
      TextView tvCustom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvSystemImage = rvSystemImage;
    this.tvCustom = tvCustom;
  }

  @NonNull
  public static DialogCustomWallPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogCustomWallPaperBinding>inflateInternal(inflater, R.layout.dialog_custom_wall_paper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomWallPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the caller to attach the returned root
    // view.
    return inflate(inflater, null, false);
  }

  public static DialogCustomWallPaperBinding bind(@NonNull View view) {
    return (DialogCustomWallPaperBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_custom_wall_paper);
  }
}
