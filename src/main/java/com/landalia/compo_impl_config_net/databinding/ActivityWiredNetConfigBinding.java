/*
 * Declares the typed view fields for the wired-network config layout (a title view, a
 * pull-to-refresh frame, a device list and an empty-list label) and the static ways to get one:
 * two inflate overloads routed through inflateInternal with the layout's resource ID, and bind for
 * a view that was already inflated. Subclasses pass the looked-up views to the constructor, which
 * stores them once as final fields.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityWiredNetConfigBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final PtrFrameLayout mPtrFrame;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvNoDevice;

  public ActivityWiredNetConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle,
      PtrFrameLayout mPtrFrame,
      RecyclerView rvDevices,
      TextView tvNoDevice) {
    // Java requires the parent setup with root and field count to run first; the view references
    // are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.mPtrFrame = mPtrFrame;
    this.rvDevices = rvDevices;
    this.tvNoDevice = tvNoDevice;
  }

  @NonNull
  public static ActivityWiredNetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWiredNetConfigBinding>inflateInternal(inflater, R.layout.activity_wired_net_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWiredNetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached root that the caller places itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of activity_wired_net_config, and the result is cast to this type.
   */
  public static ActivityWiredNetConfigBinding bind(@NonNull View view) {
    return (ActivityWiredNetConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wired_net_config);
  }
}
