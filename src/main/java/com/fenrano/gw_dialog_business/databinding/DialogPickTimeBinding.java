/*
 * Exposes typed references to ten views of the dialog_pick_time layout. These are a title
 * container with close and confirm icons and a title text, plus two ConstraintLayout groups
 * (clHour, clMin), each holding a WheelPicker and a text view. Public inflate and bind methods
 * fill in DataBindingUtil's default component and delegate to deprecated overloads that pass the
 * layout id to ViewDataBinding. That base class creates the concrete subclass, which calls this
 * constructor with views cast to the declared types. The fields are final, so callers read them
 * directly once the binding exists.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogPickTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHour;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final WheelPicker pickHour;

  @NonNull
  public final WheelPicker pickMin;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMin;

  @NonNull
  public final AppCompatTextView tvTitleWithClose;

  /**
   * Parameters follow alphabetical field order, and the subclass must supply its array slots in
   * exactly this sequence.
   */
  public DialogPickTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHour, ConstraintLayout clMin, ConstraintLayout clTitle,
      AppCompatImageView ivClose, AppCompatImageView ivConfirm, WheelPicker pickHour,
      WheelPicker pickMin, AppCompatTextView tvHour, AppCompatTextView tvMin,
      AppCompatTextView tvTitleWithClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHour = clHour;
    this.clMin = clMin;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.pickHour = pickHour;
    this.pickMin = pickMin;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvTitleWithClose = tvTitleWithClose;
  }

  @NonNull
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a parentless inflation, so the root must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers avoid the deprecated component parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy joins root, and a non-null root supplies layout params
    // for the inflated root.
    return ViewDataBinding.<DialogPickTimeBinding>inflateInternal(inflater, R_2.layout.dialog_pick_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means no container layout params are applied to the inflated
    // root.
    return ViewDataBinding.<DialogPickTimeBinding>inflateInternal(inflater, R_2.layout.dialog_pick_time, null, false, component);
  }

  public static DialogPickTimeBinding bind(@NonNull View view) {
    // Wraps a view already inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view should come from dialog_pick_time for
    // the cast to hold.
    return (DialogPickTimeBinding)bind(component, view, R_2.layout.dialog_pick_time);
  }
}
