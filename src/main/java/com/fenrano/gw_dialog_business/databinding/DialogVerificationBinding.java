/*
 * Exposes typed references to the five views of the dialog_verification layout and static
 * factories that inflate that layout or bind to an existing view. The views are one
 * AppCompatEditText, one AppCompatImageView and three AppCompatTextViews. Each non-deprecated
 * factory passes DataBindingUtil.getDefaultComponent() to its deprecated overload. That overload
 * hands the layout id to ViewDataBinding, which builds DialogVerificationBindingImpl and fills
 * these final fields through the constructor.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public abstract class DialogVerificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etVercode;

  @NonNull
  public final AppCompatImageView lvVercode;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvRefresh;

  /**
   * The views arrive already cast by the subclass, in field-name order rather than layout order.
   * The fields are final, so each keeps pointing at the same view for the binding's lifetime.
   */
  public DialogVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etVercode, AppCompatImageView lvVercode, AppCompatTextView tvCancel,
      AppCompatTextView tvConfirm, AppCompatTextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVercode = etVercode;
    this.lvVercode = lvVercode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true. root may be null, in which case
    // the inflater has no parent to derive the layout root's params from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the result is detached and the caller
    // must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a dialog_verification layout, because the layout id passed on decides
   * which binding class is built.
   */
  public static DialogVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here: inflateInternal inflates the layout id and returns the binding
    // created for it.
    return ViewDataBinding.<DialogVerificationBinding>inflateInternal(inflater, R_2.layout.dialog_verification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<DialogVerificationBinding>inflateInternal(inflater, R_2.layout.dialog_verification, null, false, component);
  }

  @Deprecated
  public static DialogVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding type, since ViewDataBinding's bind
    // returns the base type.
    return (DialogVerificationBinding)bind(component, view, R_2.layout.dialog_verification);
  }
}
