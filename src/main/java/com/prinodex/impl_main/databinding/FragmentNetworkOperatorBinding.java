/*
 * Exposes the four views of the fragment_network_operator layout as final fields. Callers get a
 * binding in one of two ways: inflate the layout fresh, or bind a view tree that already holds it.
 * Both paths use the default binding component. A concrete subclass finds the views in the tree
 * and passes them to the constructor in parameter order.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentNetworkOperatorBinding extends ViewDataBinding {
  @NonNull
  public final View icon;

  @NonNull
  public final RecyclerView rvOperator;

  @NonNull
  public final View save;

  @NonNull
  public final GwCommonTitleView titleTimeProtect;

  /**
   * The views arrive in the order the subclass casts them from its bindings array.
   * _localFieldCount is the number of observed fields and goes to the base class unchanged.
   */
  public FragmentNetworkOperatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icon,
      RecyclerView rvOperator,
      View save,
      GwCommonTitleView titleTimeProtect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rvOperator = rvOperator;
    this.save = save;
    this.titleTimeProtect = titleTimeProtect;
  }

  @NonNull
  public static FragmentNetworkOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<FragmentNetworkOperatorBinding>inflateInternal(inflater, R.layout.fragment_network_operator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetworkOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Expects view to be the root of an already inflated fragment_network_operator tree. The cast
   * assumes the binding returned belongs to that layout.
   */
  public static FragmentNetworkOperatorBinding bind(@NonNull View view) {
    return (FragmentNetworkOperatorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_network_operator);
  }
}
