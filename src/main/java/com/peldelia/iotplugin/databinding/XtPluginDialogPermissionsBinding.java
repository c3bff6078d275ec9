/*
 * Gives typed access to the seven child views of the permissions dialog layout,
 * R.layout.xt_plugin_dialog_permissions. Instances come from inflating that layout or from binding
 * a view already inflated from it. Either way the call reaches ViewDataBinding's static helpers
 * with this layout id, and the binding class returned for it fills the final fields through the
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginDialogPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView idLineView;

  @NonNull
  public final FrameLayout idTitleLayout;

  /**
   * Held as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View idTopView;

  @NonNull
  public final AppCompatTextView txContent;

  @NonNull
  public final TextView txLeft;

  @NonNull
  public final TextView txRight;

  @NonNull
  public final TextView txTitle;

  /**
   * The concrete subclass passes 0 for _localFieldCount, since it observes no fields. Each view is
   * assigned once and never replaced.
   */
  public XtPluginDialogPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idLineView, FrameLayout idTitleLayout, View idTopView,
      AppCompatTextView txContent, TextView txLeft, TextView txRight, TextView txTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLineView = idLineView;
    this.idTitleLayout = idTitleLayout;
    this.idTopView = idTopView;
    this.txContent = txContent;
    this.txLeft = txLeft;
    this.txRight = txRight;
    this.txTitle = txTitle;
  }

  /**
   * The view must have been inflated from xt_plugin_dialog_permissions, because the delegate binds
   * it against that layout id.
   */
  public static XtPluginDialogPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root may be null. When attachToRoot is true, the inflated tree is added to root before it
   * is returned.
   */
  @NonNull
  public static XtPluginDialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginDialogPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginDialogPermissionsBinding)bind(component, view, R.layout.xt_plugin_dialog_permissions);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginDialogPermissionsBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_permissions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static XtPluginDialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (XtPluginDialogPermissionsBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_permissions, null, false, component);
  }
}
