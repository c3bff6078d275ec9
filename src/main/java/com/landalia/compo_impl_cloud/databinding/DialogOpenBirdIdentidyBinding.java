/*
 * Exposes the three id-bearing views of dialog_open_bird_identidy as final typed fields: an
 * ImageView, a TextView and a project PayInterestsView. The static inflate and bind methods go
 * through the data binding library with the default component. The library builds the concrete
 * subclass, which supplies the views through the constructor.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;
import com.landalia.pay_interests.PayInterestsView;

public abstract class DialogOpenBirdIdentidyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PayInterestsView viewPayInterests;

  /**
   * Each parameter is stored unchanged; the subclass provides them from mapped slots 1 to 3 in
   * this order.
   */
  public DialogOpenBirdIdentidyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvTitle,
      PayInterestsView viewPayInterests) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.viewPayInterests = viewPayInterests;
  }

  @NonNull
  public static DialogOpenBirdIdentidyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates dialog_open_bird_identidy and attaches the tree to root only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogOpenBirdIdentidyBinding>inflateInternal(inflater, R.layout.dialog_open_bird_identidy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenBirdIdentidyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOpenBirdIdentidyBinding bind(@NonNull View view) {
    return (DialogOpenBirdIdentidyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_open_bird_identidy);
  }
}
