/*
 * Gives typed access to the logo layout: it exposes its image view and a LogoVM variable, and
 * offers static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * the logo layout id. The shorter overloads fill in DataBindingUtil's default component, and the
 * two-argument form also passes no parent. Storing the variable is left to the subclass through
 * the abstract setLogoVM, while getLogoVM only reads the protected field.
 */
package com.jalvovel.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.jalvovel.ui.logo.LogoVM;
import com.jalvovel.main.R;

public abstract class AppActivityLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppLogo;

  /**
   * Protected so that the subclass setter can write it; getLogoVM returns whatever was last set,
   * which is null until a setter runs.
   */
  @Bindable
  protected LogoVM mLogoVM;

  public AppActivityLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
  }

  public abstract void setLogoVM(@Nullable LogoVM logoVM);

  @Nullable
  public LogoVM getLogoVM() {
    return mLogoVM;
  }

  @NonNull
  public static AppActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is where the three-argument overload ends up. With attachToRoot true,
    // the inflated view is added to root.
    return ViewDataBinding.<AppActivityLogoBinding>inflateInternal(inflater, R.layout.app_activity_logo, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and is not attached
    // anywhere.
    return ViewDataBinding.<AppActivityLogoBinding>inflateInternal(inflater, R.layout.app_activity_logo, null, false, component);
  }

  public static AppActivityLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this layout's binding type for the logo layout
    // id.
    return (AppActivityLogoBinding)bind(component, view, R.layout.app_activity_logo);
  }
}
