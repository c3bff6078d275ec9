/*
 * Provides typed references to the six views of the dialog_view_page_bottom_vertical layout, plus
 * static factories that inflate that layout or bind to an existing view. The views are a
 * ViewPager, an indicator LinearLayoutCompat, a ConstraintLayout and three AppCompatTextViews.
 * Each non-deprecated factory adds DataBindingUtil.getDefaultComponent() and calls its deprecated
 * overload. That overload hands the layout id to ViewDataBinding, and
 * DialogViewPageBottomVerticalBindingImpl then fills the final fields through the constructor.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogViewPageBottomVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomVertical;

  @NonNull
  public final LinearLayoutCompat lyIndicator;

  @NonNull
  public final AppCompatTextView tvCompatibility;

  @NonNull
  public final AppCompatTextView tvCompatibilityTitle;

  @NonNull
  public final AppCompatTextView tvOwnSim;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are in field-name order, and the subclass passes the matching bindings slot for
   * each. Keep this list, the fields and the subclass casts aligned when the layout changes.
   */
  public DialogViewPageBottomVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottomVertical, LinearLayoutCompat lyIndicator,
      AppCompatTextView tvCompatibility, AppCompatTextView tvCompatibilityTitle,
      AppCompatTextView tvOwnSim, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomVertical = clBottomVertical;
    this.lyIndicator = lyIndicator;
    this.tvCompatibility = tvCompatibility;
    this.tvCompatibilityTitle = tvCompatibilityTitle;
    this.tvOwnSim = tvOwnSim;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogViewPageBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only if attachToRoot is true. With a null root, no parent
    // supplies layout params for the layout root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogViewPageBottomVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null root, leaving the caller to place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogViewPageBottomVerticalBinding bind(@NonNull View view) {
    // view should be the root of a dialog_view_page_bottom_vertical layout, since the layout id
    // chooses the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewPageBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here; inflateInternal inflates the layout id and returns the binding
    // built for it.
    return ViewDataBinding.<DialogViewPageBottomVerticalBinding>inflateInternal(inflater, R_2.layout.dialog_view_page_bottom_vertical, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogViewPageBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root fixed to null and attachToRoot false.
    return ViewDataBinding.<DialogViewPageBottomVerticalBinding>inflateInternal(inflater, R_2.layout.dialog_view_page_bottom_vertical, null, false, component);
  }

  @Deprecated
  public static DialogViewPageBottomVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the bound view carries this layout, because ViewDataBinding's
    // bind returns the base type.
    return (DialogViewPageBottomVerticalBinding)bind(component, view, R_2.layout.dialog_view_page_bottom_vertical);
  }
}
