/*
 * Declares typed handles for the password input layout and the static factories that produce them.
 * The three factories without a component add DataBindingUtil.getDefaultComponent() and delegate
 * to deprecated overloads. Those hand R.layout.peldania_widget_password_input to bind or
 * inflateInternal and cast the returned binding to this type. The concrete subclass fills the four
 * final fields in its constructor, taking llPassword from the root slot and the other three from
 * slots 1 to 3.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

/**
 * Typed references for peldania_widget_password_input: an edit text, an image button, a check box
 * and the root ConstraintLayout, llPassword.
 */
public abstract class GwJalvovelWidgetPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPasswordInput;

  @NonNull
  public final AppCompatImageButton ivPasswordClear;

  @NonNull
  public final ConstraintLayout llPassword;

  @NonNull
  public final AppCompatCheckBox viPasswordShow;

  /**
   * Parameter order is etPasswordInput, ivPasswordClear, llPassword, viPasswordShow. The subclass
   * passes bindings[1], [2], [0], [3] in that order, so reordering these parameters requires
   * matching changes there.
   */
  public GwJalvovelWidgetPasswordInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPasswordInput,
      AppCompatImageButton ivPasswordClear, ConstraintLayout llPassword,
      AppCompatCheckBox viPasswordShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPasswordInput = etPasswordInput;
    this.ivPasswordClear = ivPasswordClear;
    this.llPassword = llPassword;
    this.viPasswordShow = viPasswordShow;
  }

  /**
   * The view must be the root of peldania_widget_password_input, because the result is cast to
   * this type.
   */
  public static GwJalvovelWidgetPasswordInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root gets no layout parameters from a container.
   */
  @NonNull
  public static GwJalvovelWidgetPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. With attachToRoot true, the inflated ConstraintLayout becomes a child of
   * root.
   */
  @NonNull
  public static GwJalvovelWidgetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GwJalvovelWidgetPasswordInputBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetPasswordInputBinding)bind(bindingComponent, view, R.layout.peldania_widget_password_input);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetPasswordInputBinding)inflateInternal(inflater, R.layout.peldania_widget_password_input, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (GwJalvovelWidgetPasswordInputBinding)inflateInternal(inflater, R.layout.peldania_widget_password_input, null, false, bindingComponent);
  }
}
