/*
 * Gives typed access to the views of the xt_plugin_fragment_sim_switch layout: four text views,
 * two radio buttons, two view groups and the binding of an included divider layout. Callers get an
 * instance only through the static inflate and bind methods, which end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass then finds
 * each view and passes it to the constructor, which stores it in a final field. The overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentSimSwitchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idKa1Label;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idKa2Label;

  @NonNull
  public final android.widget.RadioButton ka2Radio;

  @NonNull
  public final android.widget.RadioButton ka1Radio;

  @NonNull
  public final android.view.ViewGroup idKa1Layout;

  /**
   * Holds the binding object of the included divider layout rather than a View; the divider's own
   * root view is reached through that binding's getRoot().
   */
  @NonNull
  public final com.peldelia.iotplugin.databinding.XtPluginViewDivider02533000000Binding divider025;

  @NonNull
  public final android.view.ViewGroup idKa2Layout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idKa1Tv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idKa2Tv;

  /**
   * Receives the nine references in the order the subclass casts them out of its mapped array. The
   * base constructor takes the component, root and local field count first, so these fields are
   * still unset while that super call runs.
   */
  public XtPluginFragmentSimSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView idKa1Label,
      androidx.appcompat.widget.AppCompatTextView idKa2Label,
      android.widget.RadioButton ka2Radio,
      android.widget.RadioButton ka1Radio,
      android.view.ViewGroup idKa1Layout,
      com.peldelia.iotplugin.databinding.XtPluginViewDivider02533000000Binding divider025,
      android.view.ViewGroup idKa2Layout,
      androidx.appcompat.widget.AppCompatTextView idKa1Tv,
      androidx.appcompat.widget.AppCompatTextView idKa2Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idKa1Label = idKa1Label;
    this.idKa2Label = idKa2Label;
    this.ka2Radio = ka2Radio;
    this.ka1Radio = ka1Radio;
    this.idKa1Layout = idKa1Layout;
    this.divider025 = divider025;
    this.idKa2Layout = idKa2Layout;
    this.idKa1Tv = idKa1Tv;
    this.idKa2Tv = idKa2Tv;
  }

  @NonNull
  public static XtPluginFragmentSimSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which is whatever
    // DataBindingUtil.setDefaultComponent last stored and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentSimSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload further
    // down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentSimSwitchBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout; the view passed must be that
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSimSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot true
    // the new tree is added to root; a non-null root with false only supplies layout parameters.
    return ViewDataBinding.<XtPluginFragmentSimSwitchBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_sim_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSimSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the inflated root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<XtPluginFragmentSimSwitchBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_sim_switch, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentSimSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (XtPluginFragmentSimSwitchBinding)bind(component, view, R.layout.xt_plugin_fragment_sim_switch);
  }
}
