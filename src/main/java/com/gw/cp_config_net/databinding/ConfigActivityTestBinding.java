/*
 * Exposes the test layout's single title text view as a field. The binding is built either by
 * inflating config_activity_test or by attaching to an already inflated view.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gw.cp_config_net.R;

public abstract class ConfigActivityTestBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView tvTitleName;

  /**
   * Called by the generated subclass with the view found at the title's id. The local field count
   * passed up is how many observables the binding tracks.
   */
  public ConfigActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static ConfigActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding created for its root, cast to
    // this type.
    return ViewDataBinding.<ConfigActivityTestBinding>inflateInternal(inflater, R.layout.config_activity_test, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ConfigActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConfigActivityTestBinding>inflateInternal(inflater, R.layout.config_activity_test, null, false, bindingComponent);
  }

  /**
   * Use this when the view came from config_activity_test but was inflated elsewhere. The default
   * binding component is supplied.
   */
  public static ConfigActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityTestBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ConfigActivityTestBinding)bind(bindingComponent, view, R.layout.config_activity_test);
  }
}
