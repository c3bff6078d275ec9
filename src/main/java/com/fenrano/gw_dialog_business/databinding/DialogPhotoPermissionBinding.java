/*
 * Holds typed references to six views of the dialog_photo_permission layout: a title container, a
 * cancel icon, a permission image, a hint text, a setting text and a title text. The public
 * inflate and bind methods supply DataBindingUtil's default component and hand off to deprecated
 * overloads that take an explicit component. Those overloads pass the layout id to
 * ViewDataBinding, which builds the concrete subclass and fills the fields through this
 * constructor. The fields never change after construction.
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

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogPhotoPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivPhotoPermission;

  @NonNull
  public final AppCompatTextView tvPhotoPermissionHint;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters are in alphabetical field order rather than layout order, and the subclass must
   * pass its array slots in this same order.
   */
  public DialogPhotoPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, AppCompatImageView ivCancel,
      AppCompatImageView ivPhotoPermission, AppCompatTextView tvPhotoPermissionHint,
      AppCompatTextView tvSetting, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivCancel = ivCancel;
    this.ivPhotoPermission = ivPhotoPermission;
    this.tvPhotoPermissionHint = tvPhotoPermissionHint;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with no parent, so the result stays detached until
    // the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not handle the deprecated component parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views are added to root, and a non-null root also provides their
    // layout params.
    return ViewDataBinding.<DialogPhotoPermissionBinding>inflateInternal(inflater, R_2.layout.dialog_photo_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no layout params from a container are applied.
    return ViewDataBinding.<DialogPhotoPermissionBinding>inflateInternal(inflater, R_2.layout.dialog_photo_permission, null, false, component);
  }

  public static DialogPhotoPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id guides the library to the right binding class, and the cast expects a view
    // inflated from dialog_photo_permission.
    return (DialogPhotoPermissionBinding)bind(component, view, R_2.layout.dialog_photo_permission);
  }
}
