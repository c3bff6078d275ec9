/*
 * Holds typed references to the views of the fragment_first_bind layout: a title bar, buttons, an
 * image, two linear sections, a relative container and several text views. The constructor assigns
 * all eleven public final fields once. The inflate and bind factories create or attach an instance
 * through ViewDataBinding with the default binding component. laterBtn is typed only as View,
 * while buyVasBtn is a TextView.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class FragmentFirstBindBinding extends ViewDataBinding {
  /**
   * A TextView, so both its text and its click listener can be set directly.
   */
  @NonNull
  public final TextView buyVasBtn;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final ImageView ivTip;

  /**
   * Held as a plain View, so only View methods such as click listeners work without a cast.
   */
  @NonNull
  public final View laterBtn;

  /**
   * The two LinearLayout sections are separate views, so each one's visibility is set on its own.
   */
  @NonNull
  public final LinearLayout ll4gAdvantage;

  @NonNull
  public final LinearLayout llVasAdvantage;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvImgTip1;

  @NonNull
  public final TextView tvImgTip2;

  @NonNull
  public final TextView tvVasTip;

  /**
   * The eleven view arguments come positionally from the subclass's mapped array, so this order
   * must match its slot numbers.
   */
  public FragmentFirstBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyVasBtn,
      GwCommonTitleView ctvTitle,
      ImageView ivTip,
      View laterBtn,
      LinearLayout ll4gAdvantage,
      LinearLayout llVasAdvantage,
      RelativeLayout rlImg,
      TextView tvBuyTip,
      TextView tvImgTip1,
      TextView tvImgTip2,
      TextView tvVasTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyVasBtn = buyVasBtn;
    this.ctvTitle = ctvTitle;
    this.ivTip = ivTip;
    this.laterBtn = laterBtn;
    this.ll4gAdvantage = ll4gAdvantage;
    this.llVasAdvantage = llVasAdvantage;
    this.rlImg = rlImg;
    this.tvBuyTip = tvBuyTip;
    this.tvImgTip1 = tvImgTip1;
    this.tvImgTip2 = tvImgTip2;
    this.tvVasTip = tvVasTip;
  }

  @NonNull
  public static FragmentFirstBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_first_bind and returns its binding. With attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentFirstBindBinding>inflateInternal(inflater, R.layout.fragment_first_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFirstBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentFirstBindBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentFirstBindBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_first_bind);
  }
}
