/*
 * Exposes each view of the feedback item layout as a typed final field, and offers static entry
 * points that either inflate that layout or attach to a view tree already inflated from it. Both
 * inflate overloads and bind go through ViewDataBinding with the default binding component, and
 * the concrete subclass fills the fields from the views the library finds by id. The class
 * declares no variable setters, so these view references and the factories are its whole public
 * surface.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.landalia.device_setting.SwitchButton;
import com.landalia.widget_common.round_image_view.GwRoundImageView;
import com.prinodex.impl_main.R;

public abstract class LayoutItemFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemParent;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final GwRoundImageView ivPhoto;

  @NonNull
  public final ImageView ivRedMark;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final MaterialTextView tvTips;

  @NonNull
  public final View viewLine;

  /**
   * The first three parameters go straight to ViewDataBinding and the rest arrive in field order.
   * Several neighbours share a type, such as ivArrow and ivRedMark (both ImageView) or tvItemTitle
   * and tvRight (both TextView), so swapping two of them still compiles but puts views in the
   * wrong fields.
   */
  public LayoutItemFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemParent,
      EditText editText,
      ImageView ivArrow,
      AppCompatImageView ivDelete,
      GwRoundImageView ivPhoto,
      ImageView ivRedMark,
      SwitchButton switchBtn,
      TextView tvItemTitle,
      TextView tvRight,
      MaterialTextView tvTips,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemParent = clItemParent;
    this.editText = editText;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivRedMark = ivRedMark;
    this.switchBtn = switchBtn;
    this.tvItemTitle = tvItemTitle;
    this.tvRight = tvRight;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
  }

  /**
   * Looks up layout_item_feed_back and hands inflation to the library, which returns the matching
   * implementation class; with a null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static LayoutItemFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemFeedBackBinding>inflateInternal(inflater, R.layout.layout_item_feed_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent: the view comes back detached, and layout
   * params the XML root would take from a parent are not applied.
   */
  @NonNull
  public static LayoutItemFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from layout_item_feed_back, because both the
   * lookup and the cast assume that layout.
   */
  public static LayoutItemFeedBackBinding bind(@NonNull View view) {
    return (LayoutItemFeedBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_feed_back);
  }
}
