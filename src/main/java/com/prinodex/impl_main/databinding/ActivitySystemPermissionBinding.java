/*
 * Holds typed references to the two views with ids in the activity_system_permission layout, a
 * RecyclerView and a GwCommonTitleView, and offers static ways to obtain them. The inflate methods
 * build the view tree and the binding in one step. bind wraps a tree that already exists. All of
 * them go through the default binding component, and ActivitySystemPermissionBindingImpl fills the
 * fields.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class ActivitySystemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final GwCommonTitleView tvTitle;

  public ActivitySystemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPermission,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPermission = rvPermission;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySystemPermissionBinding>inflateInternal(inflater, R.layout.activity_system_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached tree that gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySystemPermissionBinding bind(@NonNull View view) {
    return (ActivitySystemPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_system_permission);
  }
}
