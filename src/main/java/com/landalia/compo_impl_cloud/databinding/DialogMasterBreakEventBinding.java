/*
 * Holds the four id-bearing views of dialog_master_break_event as final fields: two Buttons, an
 * ImageView and a TextView. The static inflate and bind methods delegate to the data binding
 * library with the default component. The library creates the concrete subclass, which supplies
 * these views.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class DialogMasterBreakEventBinding extends ViewDataBinding {
  @NonNull
  public final Button btBlue;

  @NonNull
  public final Button btWhite;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * btBlue and btWhite share a type, so swapping their parameters would still compile but assign
   * each button to the other field.
   */
  public DialogMasterBreakEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBlue,
      Button btWhite,
      ImageView ivClose,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBlue = btBlue;
    this.btWhite = btWhite;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogMasterBreakEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogMasterBreakEventBinding>inflateInternal(inflater, R.layout.dialog_master_break_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMasterBreakEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static DialogMasterBreakEventBinding bind(@NonNull View view) {
    // Binds an already inflated dialog_master_break_event view through the library using that
    // layout id.
    return (DialogMasterBreakEventBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_master_break_event);
  }
}
