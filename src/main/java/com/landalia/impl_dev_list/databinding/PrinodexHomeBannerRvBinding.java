/*
 * Declares the binding for prinodex_home_banner_rv and exposes its RecyclerView rvIndicator and
 * ViewPager2 vp2Banner as non-null fields. The inflate overloads create the tree and binding
 * together with the default component. bind wraps an already inflated tree of the same layout.
 */
package com.landalia.impl_dev_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landalia.impl_dev_list.R;

public abstract class PrinodexHomeBannerRvBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final ViewPager2 vp2Banner;

  /**
   * The views come from the subclass's mapping of the tree in this order, and the final fields
   * hold them for the binding's lifetime.
   */
  public PrinodexHomeBannerRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIndicator,
      ViewPager2 vp2Banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIndicator = rvIndicator;
    this.vp2Banner = vp2Banner;
  }

  @NonNull
  public static PrinodexHomeBannerRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexHomeBannerRvBinding>inflateInternal(inflater, R.layout.prinodex_home_banner_rv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexHomeBannerRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * view must be that layout's root; a binding for another layout would fail the cast.
   */
  public static PrinodexHomeBannerRvBinding bind(@NonNull View view) {
    return (PrinodexHomeBannerRvBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_home_banner_rv);
  }
}
