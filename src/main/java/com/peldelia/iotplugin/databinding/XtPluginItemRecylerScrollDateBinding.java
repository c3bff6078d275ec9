/*
 * Binds the xt_plugin_item_recyler_scroll_date layout and exposes just one view, the
 * AppCompatTextView idTvDate. The layout's outer view is kept only by the subclass. The inflate
 * overloads create the tree from the layout id, and the bind overloads wrap an existing root. The
 * deprecated variants differ only in taking an explicit component instead of the default from
 * DataBindingUtil.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

/**
 * The single public field is the whole API beyond the inflate and bind factories.
 */
public abstract class XtPluginItemRecylerScrollDateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idTvDate;

  public XtPluginItemRecylerScrollDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idTvDate) {
    // Initialises the base binding before storing the view, as the superclass constructor must
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.idTvDate = idTvDate;
  }

  @NonNull
  public static XtPluginItemRecylerScrollDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null. attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemRecylerScrollDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call or the two-argument form below, both with this
    // layout's id.
    return ViewDataBinding.<XtPluginItemRecylerScrollDateBinding>inflateInternal(inflater, R.layout.xt_plugin_item_recyler_scroll_date, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemRecylerScrollDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so no LayoutParams exist on the outer view until it is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemRecylerScrollDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginItemRecylerScrollDateBinding>inflateInternal(inflater, R.layout.xt_plugin_item_recyler_scroll_date, null, false, component);
  }

  public static XtPluginItemRecylerScrollDateBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemRecylerScrollDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding cast to this type. The view must be the root of this same layout.
    return (XtPluginItemRecylerScrollDateBinding)bind(component, view, R.layout.xt_plugin_item_recyler_scroll_date);
  }
}
