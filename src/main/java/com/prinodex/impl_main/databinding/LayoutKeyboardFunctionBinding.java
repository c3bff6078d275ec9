/*
 * Gives typed access to the keyboard function layout: three ConstraintLayout containers, a
 * GwHorizontalScrollview, an EventTypeView, a DateScrollView, an ImageView, two labels, a divider
 * view, and a nested binding for the included search layout. The static inflate and bind methods
 * route through ViewDataBinding with the default component and return the concrete subclass that
 * the library creates for layout_keyboard_function.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.landalia.widget_event_type_view.EventTypeView;
import com.prinodex.impl_main.R;

public abstract class LayoutKeyboardFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final ConstraintLayout clRvType;

  @NonNull
  public final GwHorizontalScrollview eventScroll;

  @NonNull
  public final EventTypeView flType;

  /**
   * Unlike the other fields, this holds a whole binding rather than a view. The included layout's
   * views are reached through it, and the subclass forwards its invalidation, pending checks and
   * lifecycle owner to it.
   */
  @NonNull
  public final LayoutIisSearchBinding iisSearch;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final DateScrollView rvDate;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TextView tvFilterDate;

  @NonNull
  public final View viewLine;

  /**
   * The parameters after the first three follow field order, and _localFieldCount is forwarded
   * untouched. The subclass passes 1 here, where layouts without includes pass 0. clDate,
   * clFunction and clRvType share a type, so misordering them still compiles.
   */
  public LayoutKeyboardFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDate,
      ConstraintLayout clFunction,
      ConstraintLayout clRvType,
      GwHorizontalScrollview eventScroll,
      EventTypeView flType,
      LayoutIisSearchBinding iisSearch,
      ImageView ivShowMore,
      DateScrollView rvDate,
      TextView tvCenterTip,
      TextView tvFilterDate,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDate = clDate;
    this.clFunction = clFunction;
    this.clRvType = clRvType;
    this.eventScroll = eventScroll;
    this.flType = flType;
    this.iisSearch = iisSearch;
    this.ivShowMore = ivShowMore;
    this.rvDate = rvDate;
    this.tvCenterTip = tvCenterTip;
    this.tvFilterDate = tvFilterDate;
    this.viewLine = viewLine;
  }

  /**
   * Inflates layout_keyboard_function together with its included search layout in one pass. With a
   * null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static LayoutKeyboardFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutKeyboardFunctionBinding>inflateInternal(inflater, R.layout.layout_keyboard_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with no parent, so layout params the XML root would take from a parent are
   * not applied.
   */
  @NonNull
  public static LayoutKeyboardFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from layout_keyboard_function, because the lookup
   * and the cast both assume that layout.
   */
  public static LayoutKeyboardFunctionBinding bind(@NonNull View view) {
    return (LayoutKeyboardFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_keyboard_function);
  }
}
