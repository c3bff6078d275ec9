/*
 * Holds typed references to nine id-bearing views of the item_night_vision_mode layout: a check
 * box, an icon, four linear layouts and three text views. Static factories inflate the layout or
 * wrap a view already inflated from it, using the default binding component. The class itself only
 * stores the references its constructor receives, while a concrete subclass finds them and handles
 * rebinding.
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

public abstract class ItemNightVisionModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llModeItem;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvRightName;

  /**
   * Parameter order is fixed because the subclass fills each argument from a numbered slot.
   * Reordering the parameters would hand a view to the wrong field or fail a cast.
   */
  public ItemNightVisionModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChecked,
      ImageView ivModeIcon,
      LinearLayout llContent,
      LinearLayout llItem,
      LinearLayout llModeItem,
      LinearLayout llRight,
      TextView tvModeDesc,
      TextView tvModeName,
      TextView tvRightName) {
    // The local field count is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChecked = cbChecked;
    this.ivModeIcon = ivModeIcon;
    this.llContent = llContent;
    this.llItem = llItem;
    this.llModeItem = llModeItem;
    this.llRight = llRight;
    this.tvModeDesc = tvModeDesc;
    this.tvModeName = tvModeName;
    this.tvRightName = tvRightName;
  }

  @NonNull
  public static ItemNightVisionModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNightVisionModeBinding>inflateInternal(inflater, R.layout.item_night_vision_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNightVisionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Only a view inflated from item_night_vision_mode binds correctly, because the cast relies on
   * it.
   */
  public static ItemNightVisionModeBinding bind(@NonNull View view) {
    return (ItemNightVisionModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_night_vision_mode);
  }
}
