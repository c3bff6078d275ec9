/*
 * Gives typed access to the mine_list_setting_item layout, a row holding an inner
 * ConstraintLayout, two TextViews, an AppCompatTextView, an AppCompatImageView and a plain View.
 * Static factories inflate the layout or attach to an existing tree. The overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins, which
 * call the ViewDataBinding helpers with this layout's id. Its ConstraintLayout field clItem is a
 * view inside the row, not the row's root, which the subclass keeps separately.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public abstract class MineListSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final TextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View viewLine;

  /**
   * The parameters follow the alphabetical order of the field names, with title coming after
   * status. The subclass must pass its views in this same order.
   */
  public MineListSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, TextView description, AppCompatImageView imgArrow, TextView status,
      AppCompatTextView title, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.description = description;
    this.imgArrow = imgArrow;
    this.status = status;
    this.title = title;
    this.viewLine = viewLine;
  }

  @NonNull
  public static MineListSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineListSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When used from a list adapter, attachToRoot false with the list as root gives the row proper
    // layout params without adding it.
    return ViewDataBinding.<MineListSettingItemBinding>inflateInternal(inflater, R.layout.mine_list_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineListSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineListSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root gets no layout params until it is placed in a container.
    return ViewDataBinding.<MineListSettingItemBinding>inflateInternal(inflater, R.layout.mine_list_setting_item, null, false, component);
  }

  public static MineListSettingItemBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineListSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only a view inflated from mine_list_setting_item.
    return (MineListSettingItemBinding)bind(component, view, R.layout.mine_list_setting_item);
  }
}
