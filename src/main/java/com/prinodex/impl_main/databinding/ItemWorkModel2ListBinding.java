/*
 * Holds typed references to the thirteen id-bearing views of the item_work_model2_list layout.
 * These include a check box, a mode icon, name and description text, the record-interval and tip
 * sections, a dashed line and a mask view. The inflate overloads create the tree and its binding
 * together, while bind adopts a tree that already exists. The constructor assigns each final field
 * exactly once from views the subclass has already mapped, so callers read them directly with no
 * lookups.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ItemWorkModel2ListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final View dashLine;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llPirLayout;

  @NonNull
  public final LinearLayout llRecordIntervalLayout;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvRecordIntervalDesc;

  @NonNull
  public final TextView tvRecordIntervalTitle;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final View viewMask;

  /**
   * Parameter order matches the field order, and the subclass passes mapped slots 1 through 13 in
   * that same sequence, so reordering one side without the other would put views in the wrong
   * fields.
   */
  public ItemWorkModel2ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChecked,
      View dashLine,
      ImageView ivModeIcon,
      LinearLayout llItemRoot,
      LinearLayout llPirLayout,
      LinearLayout llRecordIntervalLayout,
      LinearLayout llTip,
      TextView tvModeDesc,
      TextView tvModeName,
      TextView tvRecordIntervalDesc,
      TextView tvRecordIntervalTitle,
      TextView tvTipContent,
      View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChecked = cbChecked;
    this.dashLine = dashLine;
    this.ivModeIcon = ivModeIcon;
    this.llItemRoot = llItemRoot;
    this.llPirLayout = llPirLayout;
    this.llRecordIntervalLayout = llRecordIntervalLayout;
    this.llTip = llTip;
    this.tvModeDesc = tvModeDesc;
    this.tvModeName = tvModeName;
    this.tvRecordIntervalDesc = tvRecordIntervalDesc;
    this.tvRecordIntervalTitle = tvRecordIntervalTitle;
    this.tvTipContent = tvTipContent;
    this.viewMask = viewMask;
  }

  @NonNull
  public static ItemWorkModel2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and the item_work_model2_list resource. If attachToRoot
    // is true, the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<ItemWorkModel2ListBinding>inflateInternal(inflater, R.layout.item_work_model2_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWorkModel2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, so the caller must attach
    // the view to a container afterwards.
    return inflate(inflater, null, false);
  }

  public static ItemWorkModel2ListBinding bind(@NonNull View view) {
    // Returns the binding for a view that already carries this layout's tree, matching it by
    // layout id and casting to this type.
    return (ItemWorkModel2ListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_work_model2_list);
  }
}
