/*
 * Holds typed references to the views of the title-cancel dialog layout: the back and close icons,
 * title row, scan animation, list, cancel and title texts, and divider. The static inflate and
 * bind methods create an instance through the data binding library's default component. The
 * constructor stores the views it is given.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gw.cp_config_net.R;

public abstract class ConfigDialogTitleCancelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  public ConfigDialogTitleCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      ImageView ivClose,
      LinearLayout llTitle,
      LottieAnimationView lottieScan,
      RecyclerView rvRecycler,
      TextView tvCancel,
      TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.lottieScan = lottieScan;
    this.rvRecycler = rvRecycler;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ConfigDialogTitleCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates config_dialog_title_cancel into root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ConfigDialogTitleCancelBinding>inflateInternal(inflater, R.layout.config_dialog_title_cancel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigDialogTitleCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ConfigDialogTitleCancelBinding bind(@NonNull View view) {
    // The view has to be the root of a config_dialog_title_cancel layout. The result is cast to
    // this type.
    return (ConfigDialogTitleCancelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_dialog_title_cancel);
  }
}
