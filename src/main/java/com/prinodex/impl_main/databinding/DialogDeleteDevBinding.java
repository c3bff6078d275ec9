/*
 * Holds final references to the five views with ids in the dialog_delete_dev layout: a content
 * LinearLayout, two TextViews, an AppCompatTextView, and tvDelete, which is typed only as View.
 * The constructor stores them once. The static inflate and bind methods create or attach the
 * binding through DataBindingUtil's default component, and DialogDeleteDevBindingImpl supplies the
 * actual views.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class DialogDeleteDevBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvDelete;

  @NonNull
  public final TextView tvDevId;

  @NonNull
  public final AppCompatTextView tvDevName;

  public DialogDeleteDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      TextView tvCancel,
      View tvDelete,
      TextView tvDevId,
      AppCompatTextView tvDevName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDevId = tvDevId;
    this.tvDevName = tvDevName;
  }

  @NonNull
  public static DialogDeleteDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogDeleteDevBinding>inflateInternal(inflater, R.layout.dialog_delete_dev, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteDevBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_delete_dev tree; the layout id lets the library pick the
    // matching binding class.
    return (DialogDeleteDevBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_delete_dev);
  }
}
