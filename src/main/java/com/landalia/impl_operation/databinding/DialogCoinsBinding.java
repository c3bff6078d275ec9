/*
 * Typed handle on the views of the dialog_coins layout, made either by inflating the layout or by
 * binding a root view already inflated from it. Each final field holds one view that has an id in
 * the layout, and DialogCoinsBindingImpl supplies them from the array mapBindings fills. The
 * overloads without a component delegate to those that take one, passing DataBindingUtil's default
 * component. The layout id R_2.layout.dialog_coins decides which mapper builds the concrete
 * instance.
 */
package com.landalia.impl_operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_operation.R_2;

public abstract class DialogCoinsBinding extends ViewDataBinding {
  /**
   * Every field is set once in the constructor and never reassigned; the class declares no binding
   * variables, so these views are its whole content.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRewardMaxCoins;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final AppCompatImageView ivCongratulationsToGet;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivRewardMaxCoins;

  @NonNull
  public final AppCompatTextView tvContinueSeeAds;

  @NonNull
  public final AppCompatTextView tvGainedCoins;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLoadingAd;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvRewardMaxCoins;

  @NonNull
  public final AppCompatTextView tvTotalCoins;

  /**
   * _localFieldCount is the number of observed fields, and DialogCoinsBindingImpl passes 0. The
   * view parameters must keep this exact order, because the subclass passes array slots to them by
   * position.
   */
  public DialogCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clRewardMaxCoins, ConstraintLayout clRoot,
      FrameLayout flAd, FrameLayout flAdContainer, AppCompatImageView ivClose,
      AppCompatImageView ivCoins, AppCompatImageView ivCongratulationsToGet,
      AppCompatImageView ivHeader, AppCompatImageView ivRewardMaxCoins,
      AppCompatTextView tvContinueSeeAds, AppCompatTextView tvGainedCoins,
      AppCompatTextView tvHeader, AppCompatTextView tvLoadingAd, AppCompatTextView tvOk,
      AppCompatTextView tvRewardMaxCoins, AppCompatTextView tvTotalCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRewardMaxCoins = clRewardMaxCoins;
    this.clRoot = clRoot;
    this.flAd = flAd;
    this.flAdContainer = flAdContainer;
    this.ivClose = ivClose;
    this.ivCoins = ivCoins;
    this.ivCongratulationsToGet = ivCongratulationsToGet;
    this.ivHeader = ivHeader;
    this.ivRewardMaxCoins = ivRewardMaxCoins;
    this.tvContinueSeeAds = tvContinueSeeAds;
    this.tvGainedCoins = tvGainedCoins;
    this.tvHeader = tvHeader;
    this.tvLoadingAd = tvLoadingAd;
    this.tvOk = tvOk;
    this.tvRewardMaxCoins = tvRewardMaxCoins;
    this.tvTotalCoins = tvTotalCoins;
  }

  /**
   * Binds a view already inflated from dialog_coins; its root must still carry the
   * "layout/dialog_coins_0" tag, or DataBinderMapperImpl throws.
   */
  public static DialogCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot works as in LayoutInflater: when true the inflated root is added to root, and
   * when false root only supplies layout params.
   */
  @NonNull
  public static DialogCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCoinsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns a DialogCoinsBindingImpl for this layout id.
    return (DialogCoinsBinding)bind(component, view, R_2.layout.dialog_coins);
  }

  @Deprecated
  @NonNull
  public static DialogCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds the result through the mapper, the same
    // path bind takes.
    return ViewDataBinding.<DialogCoinsBinding>inflateInternal(inflater, R_2.layout.dialog_coins,
    root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static DialogCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view gets no layout params from a parent, so the
    // caller must add it to a container itself.
    return ViewDataBinding.<DialogCoinsBinding>inflateInternal(inflater, R_2.layout.dialog_coins, null, false, component);
  }
}
