/*
 * Gives typed access to the nine id-bearing views of the dialog_recycler layout: two constraint
 * containers, close and confirm controls, a list, three text views and a divider view. The static
 * inflate and bind methods go through the data binding runtime with its default component. That
 * runtime supplies a subclass that has already looked the views up, so callers read the public
 * fields directly instead of searching the tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final ConstraintLayout rootRvDialog;

  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleWithClose;

  @NonNull
  public final View viewLine;

  /**
   * Each field is assigned once from the subclass's argument and never reassigned, so a reference
   * read after construction stays valid for the life of the binding.
   */
  public DialogRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle,
      ImageView ivClose,
      AppCompatImageView ivConfirm,
      ConstraintLayout rootRvDialog,
      RecyclerView rvDialog,
      TextView tvClose,
      TextView tvTitle,
      AppCompatTextView tvTitleWithClose,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.rootRvDialog = rootRvDialog;
    this.rvDialog = rvDialog;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.tvTitleWithClose = tvTitleWithClose;
    this.viewLine = viewLine;
  }

  /**
   * attachToRoot decides whether the inflated content is added to root or only given layout
   * parameters from it.
   */
  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogRecyclerBinding>inflateInternal(inflater, R.layout.dialog_recycler, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRecyclerBinding bind(@NonNull View view) {
    return (DialogRecyclerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_recycler);
  }
}
