/*
 * Lists the register-area screen's five views as final fields and gives static inflate and bind
 * entry points for account_fragment_register_area. The short overloads forward to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(). Both paths end in ViewDataBinding, which picks
 * the concrete binding by layout id. Callers then use the fields directly instead of looking views
 * up.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class AccountFragmentRegisterAreaBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatTextView tvRegisterArea;

  @NonNull
  public final AppCompatTextView tvRegisterNotice;

  @NonNull
  public final AppCompatTextView tvRegisterTitle;

  /**
   * Parameter order is alphabetical by field name. Three parameters are AppCompatTextView, so a
   * subclass must pass them in this order to expose the right text views.
   */
  public AccountFragmentRegisterAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, AppCompatButton btnSure,
      AppCompatTextView tvRegisterArea, AppCompatTextView tvRegisterNotice,
      AppCompatTextView tvRegisterTitle) {
    // The local field count tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.btnSure = btnSure;
    this.tvRegisterArea = tvRegisterArea;
    this.tvRegisterNotice = tvRegisterNotice;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @NonNull
  public static AccountFragmentRegisterAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentRegisterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's layout params are not resolved and nothing is
    // attached.
    return ViewDataBinding.<AccountFragmentRegisterAreaBinding>inflateInternal(inflater, R.layout.account_fragment_register_area, null, false, component);
  }

  @NonNull
  public static AccountFragmentRegisterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentRegisterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Use this form so root's layout params apply to the new views. With attachToRoot true, they
    // are also added to root.
    return ViewDataBinding.<AccountFragmentRegisterAreaBinding>inflateInternal(inflater, R.layout.account_fragment_register_area, root, attachToRoot, component);
  }

  public static AccountFragmentRegisterAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentRegisterAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view, cast on the assumption that view's tree came from this layout.
    return (AccountFragmentRegisterAreaBinding)bind(component, view, R.layout.account_fragment_register_area);
  }
}
