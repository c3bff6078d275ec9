/*
 * Gives typed access to the mine_btn_custom layout, a row made of an ImageView, a TextView and a
 * plain View named viewRedPoint. Static factories either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component on to their deprecated twins, which call the ViewDataBinding helpers with this
 * layout's id.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public abstract class MineBtnCustomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewRedPoint;

  /**
   * The view parameters follow the alphabetical order of the field names. A subclass's super call
   * must match this order, not the order of the layout's view slots.
   */
  public MineBtnCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvText, View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvText = tvText;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static MineBtnCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBtnCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new tree is added to root. root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<MineBtnCustomBinding>inflateInternal(inflater, R.layout.mine_btn_custom, root, attachToRoot, component);
  }

  @NonNull
  public static MineBtnCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBtnCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the button's root gets no layout params until it is placed in a container.
    return ViewDataBinding.<MineBtnCustomBinding>inflateInternal(inflater, R.layout.mine_btn_custom, null, false, component);
  }

  public static MineBtnCustomBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineBtnCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only views whose tree came from mine_btn_custom.
    return (MineBtnCustomBinding)bind(component, view, R.layout.mine_btn_custom);
  }
}
