/*
 * Holds typed references to the six id-bearing views of the dialog_item_choose_wifi layout as
 * final public fields. Callers get an instance from inflate, which builds the view tree, or from
 * bind, which wraps a tree inflated elsewhere. Both go through the data binding runtime with its
 * default component, which returns a subclass that has already looked the views up.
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

public abstract class DialogItemChooseWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvWifiName;

  /**
   * The subclass passes in views it has already resolved from the layout, and the observed-field
   * count goes straight to the base class.
   */
  public DialogItemChooseWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDelete,
      ImageView ivLock,
      ImageView ivSelected,
      ImageView ivWifiSignal,
      TextView tvHeaderTitle,
      TextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivLock = ivLock;
    this.ivSelected = ivSelected;
    this.ivWifiSignal = ivWifiSignal;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvWifiName = tvWifiName;
  }

  /**
   * With attachToRoot true, the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogItemChooseWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogItemChooseWifiBinding>inflateInternal(inflater, R.layout.dialog_item_choose_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root layout parameters are not
   * applied until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogItemChooseWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogItemChooseWifiBinding bind(@NonNull View view) {
    return (DialogItemChooseWifiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_item_choose_wifi);
  }
}
