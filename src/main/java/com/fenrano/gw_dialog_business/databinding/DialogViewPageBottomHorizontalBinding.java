/*
 * Holds typed references to the ten views of the dialog_view_page_bottom_horizontal layout, plus
 * static factories that inflate it or bind to an existing view. The views are a ViewPager, a
 * LinearLayoutCompat, two ConstraintLayouts, four TextViews and two plain Views. The three
 * non-deprecated factories supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding, and
 * DialogViewPageBottomHorizontalBindingImpl then resolves the view tree into these final fields
 * through the constructor.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogViewPageBottomHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ConstraintLayout clBottomHorizontal;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayoutCompat lyIndicator;

  /**
   * Declared as plain View, as is viewLine, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View rlDiv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field-name order while the subclass picks the matching bindings slot for
   * each. Adding or removing a view means changing this list, the field set and the subclass casts
   * together.
   */
  public DialogViewPageBottomHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomText, ConstraintLayout clBottomHorizontal,
      TextView contentText, ConstraintLayout llBottom, LinearLayoutCompat lyIndicator, View rlDiv,
      TextView tvCancel, TextView tvConfirm, View viewLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.clBottomHorizontal = clBottomHorizontal;
    this.contentText = contentText;
    this.llBottom = llBottom;
    this.lyIndicator = lyIndicator;
    this.rlDiv = rlDiv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogViewPageBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. A null root also leaves the
    // layout root without params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogViewPageBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogViewPageBottomHorizontalBinding bind(@NonNull View view) {
    // view should be the root of a dialog_view_page_bottom_horizontal layout, because that layout
    // id selects the binding class that is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewPageBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which inflates the layout id and returns the binding
    // ViewDataBinding creates for it.
    return ViewDataBinding.<DialogViewPageBottomHorizontalBinding>inflateInternal(inflater, R_2.layout.dialog_view_page_bottom_horizontal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogViewPageBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<DialogViewPageBottomHorizontalBinding>inflateInternal(inflater, R_2.layout.dialog_view_page_bottom_horizontal, null, false, component);
  }

  @Deprecated
  public static DialogViewPageBottomHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the base type, so the cast depends on the layout id matching
    // this class.
    return (DialogViewPageBottomHorizontalBinding)bind(component, view, R_2.layout.dialog_view_page_bottom_horizontal);
  }
}
