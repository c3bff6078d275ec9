/*
 * Gives typed access to the views of the family_fragment_family layout through the AndroidX Data
 * Binding library. A caller gets an instance in one of two ways: a static inflate method builds
 * the view tree from that layout, or bind wraps a tree that is already inflated. Both hand the
 * work to ViewDataBinding, which returns the subclass instance. That subclass supplies every view
 * reference once in the constructor, and because the fields are final they cannot be reassigned
 * later.
 */
package com.peldania.component_family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peldania.component_family.R;
import com.peldania.component_family.widgets.PullToRefreshLayout;

import eightbitlab.com.blurview.BlurView;

public abstract class FamilyFragmentFamilyBinding extends ViewDataBinding {
  /**
   * Each public field is the view that carries the matching id in the layout and is marked
   * non-null. Callers read these fields directly instead of calling findViewById.
   */
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView icMarqueeClose;

  @NonNull
  public final ImageView ivCloseFloatBanner;

  @NonNull
  public final ImageView ivFloatBanner;

  @NonNull
  public final ImageView ivHomeBanner;

  @NonNull
  public final ImageButton ivHomeBannerClose;

  @NonNull
  public final ImageView ivHomeBg;

  @NonNull
  public final ImageView ivHomeGuide;

  @NonNull
  public final ImageView ivHomeGuideArrow;

  @NonNull
  public final LinearLayout llDevShareLayout;

  @NonNull
  public final ConstraintLayout llHomeGuide;

  @NonNull
  public final LinearLayout llHomeUser;

  @NonNull
  public final LinearLayout llMarqueeLayout;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final ConstraintLayout rlFloatBanner;

  @NonNull
  public final RelativeLayout rlHomeBanner;

  @NonNull
  public final RecyclerView titleRv;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDevShareTitle;

  @NonNull
  public final TextView tvHomeUser;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvMarqueeContent;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the supplied views in argument order. A subclass must pass them in exactly this order,
   * because many parameters share a type and a swap would compile yet point a field at the wrong
   * view. _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
   */
  public FamilyFragmentFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBtn, BlurView blurView, ImageView icMarqueeClose,
      ImageView ivCloseFloatBanner, ImageView ivFloatBanner, ImageView ivHomeBanner,
      ImageButton ivHomeBannerClose, ImageView ivHomeBg, ImageView ivHomeGuide,
      ImageView ivHomeGuideArrow, LinearLayout llDevShareLayout, ConstraintLayout llHomeGuide,
      LinearLayout llHomeUser, LinearLayout llMarqueeLayout,
      PullToRefreshLayout pullToRefreshLayout, ConstraintLayout rlFloatBanner,
      RelativeLayout rlHomeBanner, RecyclerView titleRv, TextView tvCheck,
      TextView tvDevShareTitle, TextView tvHomeUser, TextView tvIgnore, TextView tvMarqueeContent,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.blurView = blurView;
    this.icMarqueeClose = icMarqueeClose;
    this.ivCloseFloatBanner = ivCloseFloatBanner;
    this.ivFloatBanner = ivFloatBanner;
    this.ivHomeBanner = ivHomeBanner;
    this.ivHomeBannerClose = ivHomeBannerClose;
    this.ivHomeBg = ivHomeBg;
    this.ivHomeGuide = ivHomeGuide;
    this.ivHomeGuideArrow = ivHomeGuideArrow;
    this.llDevShareLayout = llDevShareLayout;
    this.llHomeGuide = llHomeGuide;
    this.llHomeUser = llHomeUser;
    this.llMarqueeLayout = llMarqueeLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlFloatBanner = rlFloatBanner;
    this.rlHomeBanner = rlHomeBanner;
    this.titleRv = titleRv;
    this.tvCheck = tvCheck;
    this.tvDevShareTitle = tvDevShareTitle;
    this.tvHomeUser = tvHomeUser;
    this.tvIgnore = tvIgnore;
    this.tvMarqueeContent = tvMarqueeContent;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FamilyFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers that need no custom component can
    // use this overload. root and attachToRoot behave as they do in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates family_fragment_family under root, looks up the binding for it and
    // returns it typed through the type argument.
    return ViewDataBinding.<FamilyFragmentFamilyBinding>inflateInternal(inflater, R.layout.family_fragment_family, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new tree detached, so layout parameters on its root are
    // not resolved against any parent.
    return ViewDataBinding.<FamilyFragmentFamilyBinding>inflateInternal(inflater, R.layout.family_fragment_family, null, false, component);
  }

  public static FamilyFragmentFamilyBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from family_fragment_family, using the default component.
    // view should be the root of that tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyFragmentFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind matches the view against the given layout id. The cast holds
    // because that id is this type's own layout.
    return (FamilyFragmentFamilyBinding)bind(component, view, R.layout.family_fragment_family);
  }
}
