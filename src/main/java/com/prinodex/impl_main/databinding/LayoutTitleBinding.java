/*
 * Declares the typed binding for layout_title, holding the back button, the root RelativeLayout
 * and two TextViews, with static bind and inflate factories. Overloads without a component fill in
 * DataBindingUtil's default and delegate to the deprecated overloads that take one, which cast the
 * base class result. LayoutRecyclerBindingImpl holds one of these for its included title, and it
 * invalidates, executes and observes that title.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSetting;

  /**
   * Parameters are in alphabetical field order, so implementations must pass views in this order
   * rather than layout order.
   */
  public LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, RelativeLayout layoutTitle, TextView tvRight, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.layoutTitle = layoutTitle;
    this.tvRight = tvRight;
    this.tvSetting = tvSetting;
  }

  public static LayoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a fresh title layout; attachToRoot decides whether it is added to root.
    return (LayoutTitleBinding)inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTitleBinding)inflateInternal(inflater, R.layout.layout_title, null, false, component);
  }
}
