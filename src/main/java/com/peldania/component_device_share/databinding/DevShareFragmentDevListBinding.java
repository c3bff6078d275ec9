/*
 * Holds the views of the device list fragment layout: a list and a next button. The short bind and
 * inflate overloads supply the default binding component and forward to the longer ones. Those
 * call the base class's bind or inflateInternal with this layout id and cast the result to this
 * type, so that id must map to a subclass of it.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;

public abstract class DevShareFragmentDevListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the button before the list, in name order; a subclass must pass each view to its
   * matching parameter.
   */
  public DevShareFragmentDevListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
  }

  /**
   * The view must be the root of this layout.
   */
  public static DevShareFragmentDevListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareFragmentDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevShareFragmentDevListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DevShareFragmentDevListBinding)bind(component, view, R.layout.dev_share_fragment_dev_list);
  }

  @Deprecated
  @NonNull
  public static DevShareFragmentDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DevShareFragmentDevListBinding)inflateInternal(inflater, R.layout.dev_share_fragment_dev_list, root, attachToRoot, component);
  }

  @NonNull
  public static DevShareFragmentDevListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevShareFragmentDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DevShareFragmentDevListBinding)inflateInternal(inflater, R.layout.dev_share_fragment_dev_list, null, false, component);
  }
}
