/*
 * Gives typed access to the two work-mode text views and the triangle image of the
 * layout_popup_workmode layout, and offers static entry points to obtain them. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_popup_workmode and cast the concrete subclass they get back to this type. The
 * constructor sets each field once.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutPopupWorkmodeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvGoToWorkMode;

  @NonNull
  public final AppCompatTextView tvWorkMode;

  @NonNull
  public final AppCompatImageView viewTriangle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the concrete subclass supplies 0
   * because nothing in this layout is observed.
   */
  public LayoutPopupWorkmodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvGoToWorkMode, AppCompatTextView tvWorkMode,
      AppCompatImageView viewTriangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoToWorkMode = tvGoToWorkMode;
    this.tvWorkMode = tvWorkMode;
    this.viewTriangle = viewTriangle;
  }

  @NonNull
  public static LayoutPopupWorkmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopupWorkmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWorkmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutPopupWorkmodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_popup_workmode, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWorkmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root and attachToParent follow LayoutInflater. With attachToParent true the hierarchy is
    // added to root, while false uses root only for layout parameters.
    return (LayoutPopupWorkmodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_popup_workmode, root, attachToParent, component);
  }

  public static LayoutPopupWorkmodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupWorkmodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_popup_workmode, so it maps to this
    // binding class.
    return (LayoutPopupWorkmodeBinding)bind(component, view, R.layout.layout_popup_workmode);
  }
}
