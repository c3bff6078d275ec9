/*
 * Holds typed references to five id-bearing views of the item_record_interval_list layout: a check
 * box, an edit panel, a text input, a content root and a label. Static factories inflate the
 * layout or bind a view already inflated from it, always with the default binding component. A
 * concrete subclass finds these views and handles rebinding, while this class only stores them.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ItemRecordIntervalListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final ConstraintLayout clEditPanel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final TextView tvSecond;

  /**
   * Parameter order must match the slots the subclass casts from, so the first view argument comes
   * from slot 1.
   */
  public ItemRecordIntervalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChecked,
      ConstraintLayout clEditPanel,
      EditText etInput,
      LinearLayout llContentRoot,
      TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChecked = cbChecked;
    this.clEditPanel = clEditPanel;
    this.etInput = etInput;
    this.llContentRoot = llContentRoot;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ItemRecordIntervalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRecordIntervalListBinding>inflateInternal(inflater, R.layout.item_record_interval_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecordIntervalListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false return a detached root that the caller must add.
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from item_record_interval_list, because the cast relies on it.
   */
  public static ItemRecordIntervalListBinding bind(@NonNull View view) {
    return (ItemRecordIntervalListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_record_interval_list);
  }
}
