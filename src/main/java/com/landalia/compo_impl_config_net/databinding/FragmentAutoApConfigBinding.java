/*
 * Holds typed references to the views of the fragment_auto_ap_config layout: a list, a title bar,
 * a pull-to-refresh frame and a text view. The constructor sets all four public final fields once.
 * The static inflate and bind factories build or attach an instance through ViewDataBinding and
 * DataBindingUtil using the default binding component. Callers read the views from these fields
 * instead of looking them up by id.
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

public abstract class FragmentAutoApConfigBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView apRv;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final PtrFrameLayout mPtrFrame;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Each view argument must match the field of the same name, because the subclass passes them
   * positionally from its mapped view array.
   */
  public FragmentAutoApConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView apRv,
      GwCommonTitleView ctvTitle,
      PtrFrameLayout mPtrFrame,
      TextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apRv = apRv;
    this.ctvTitle = ctvTitle;
    this.mPtrFrame = mPtrFrame;
    this.tvNoDevice = tvNoDevice;
  }

  @NonNull
  public static FragmentAutoApConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with the given inflater and returns the binding built for it. When
    // attachToRoot is false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentAutoApConfigBinding>inflateInternal(inflater, R.layout.fragment_auto_ap_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoApConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragmentAutoApConfigBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this binding type.
    return (FragmentAutoApConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_auto_ap_config);
  }
}
