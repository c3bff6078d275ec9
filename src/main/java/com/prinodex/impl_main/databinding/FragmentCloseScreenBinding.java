/*
 * Holds typed references to the close-time list and the title bar of the fragment_close_screen
 * layout, with static factories to inflate that layout or wrap an existing view of it. Each
 * factory that has no component argument fills in DataBindingUtil.getDefaultComponent() and defers
 * to the overload that casts the base class's bind or inflateInternal result for this layout.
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

public abstract class FragmentCloseScreenBinding extends ViewDataBinding {

  /**
   * The list view with the rv_close_time role, set once by the subclass constructor.
   */
  @NonNull
  public final RecyclerView rvCloseTime;

  /**
   * The title bar view of the layout.
   */
  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount sets how many observed
   * slots the base tracks.
   */
  public FragmentCloseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCloseTime, GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCloseTime = rvCloseTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a view already built from this layout instead of inflating a new one.
   */
  public static FragmentCloseScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is left unattached.
   */
  @NonNull
  public static FragmentCloseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloseScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloseScreenBinding)bind(component, view, R.layout.fragment_close_screen);
  }

  @Deprecated
  @NonNull
  public static FragmentCloseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCloseScreenBinding)inflateInternal(inflater, R.layout.fragment_close_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloseScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCloseScreenBinding)inflateInternal(inflater, R.layout.fragment_close_screen, null, false, component);
  }
}
