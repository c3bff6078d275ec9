/*
 * Wraps layout_confirm_down_load and exposes two ImageViews plus the LinearLayout that contains
 * them. The inflate overloads build the layout, and bind attaches to an inflated copy. Both go
 * through the default data binding component, while the subclass finds the views and passes them
 * to the constructor.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class LayoutConfirmDownLoadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCancelDownload;

  @NonNull
  public final android.widget.ImageView ivConfirmDownload;

  @NonNull
  public final android.widget.LinearLayout llConfirmDownloadParent;

  /**
   * The parameters follow field order: the two image views, then the LinearLayout.
   */
  public LayoutConfirmDownLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCancelDownload,
      android.widget.ImageView ivConfirmDownload,
      android.widget.LinearLayout llConfirmDownloadParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancelDownload = ivCancelDownload;
    this.ivConfirmDownload = ivConfirmDownload;
    this.llConfirmDownloadParent = llConfirmDownloadParent;
  }

  @NonNull
  public static LayoutConfirmDownLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id fixes which tree is built; root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<LayoutConfirmDownLoadBinding>inflateInternal(inflater, R.layout.layout_confirm_down_load, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmDownLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static LayoutConfirmDownLoadBinding bind(@NonNull View view) {
    // The view must come from this layout, because the layout id is passed along with it.
    return (LayoutConfirmDownLoadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_confirm_down_load);
  }
}
