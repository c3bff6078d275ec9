/*
 * Gives typed access to four views of R.layout.xt_plugin_dialog_calendar: a RecyclerView, a
 * ViewGroup, an AppCompatImageView and a TextView. The constructor stores them in final fields
 * once, and nothing in this class replaces them. Inflating goes through
 * ViewDataBinding.inflateInternal with that layout id and binding an existing view goes through
 * ViewDataBinding.bind; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class XtPluginDialogCalendarBinding extends ViewDataBinding {
  /**
   * Public and final so callers reach the view directly; it is assigned once from the mapped
   * hierarchy.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRv;

  @NonNull
  public final android.view.ViewGroup idTodayMonthLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idLessenIv;

  @NonNull
  public final android.widget.TextView idTodayMonthTv;

  /**
   * Arguments arrive in the same order the subclass reads them from its bindings array;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public XtPluginDialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView idRv,
      android.view.ViewGroup idTodayMonthLayout,
      androidx.appcompat.widget.AppCompatImageView idLessenIv,
      android.widget.TextView idTodayMonthTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRv = idRv;
    this.idTodayMonthLayout = idTodayMonthLayout;
    this.idLessenIv = idLessenIv;
    this.idTodayMonthTv = idTodayMonthTv;
  }

  /**
   * Short form that supplies the default component, which is null unless the app has set one.
   */
  @NonNull
  public static XtPluginDialogCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the returned root is detached and its layout params are not resolved
   * against any container.
   */
  @NonNull
  public static XtPluginDialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid on a root inflated from this layout, because the library resolves the subclass from
   * the layout id.
   */
  public static XtPluginDialogCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The four-argument form every other inflate path reaches; with attachToRoot true the views
    // are added to root.
    return ViewDataBinding.<XtPluginDialogCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_calendar, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the subclass registered for R.layout.xt_plugin_dialog_calendar and casts it to this
    // type.
    return (XtPluginDialogCalendarBinding)bind(component, view, R.layout.xt_plugin_dialog_calendar);
  }
}
