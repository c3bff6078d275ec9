/*
 * Holds typed references to the views of the fragment_change_config_result layout. These include
 * three Lottie animation views, a checkbox, a title bar, seven text views, and several lines and
 * cards. The constructor assigns all twenty-four public final fields once, in declaration order.
 * The inflate and bind factories create or attach an instance through ViewDataBinding with the
 * default binding component. Several fields are typed only as View, so code that needs subtype
 * behaviour from them has to cast.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class FragmentChangeConfigResultBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View cardFirstCheckNetError;

  @NonNull
  public final View cardFirstCheckSimcardError;

  /**
   * Held as a plain View; the CheckBox-typed widget is configCb below.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final CheckBox configCb;

  @NonNull
  public final LinearLayout llConfirmStepSuccess;

  /**
   * The three Lottie fields are separate view instances, so each animation must be started,
   * stopped or configured on its own.
   */
  @NonNull
  public final LottieAnimationView lottieFirst;

  @NonNull
  public final LottieAnimationView lottieSecond;

  @NonNull
  public final LottieAnimationView lottieThird;

  /**
   * Held as a plain View, so click handling must be set through View methods.
   */
  @NonNull
  public final View next;

  /**
   * Held as a plain View, so setting its text needs a cast.
   */
  @NonNull
  public final View text;

  @NonNull
  public final GwCommonTitleView titleConfigResult;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvReadyHint;

  @NonNull
  public final TextView tvResultHint;

  @NonNull
  public final TextView tvSecondsHint;

  @NonNull
  public final TextView tvSimNetworkMore;

  @NonNull
  public final TextView tvThirdHint;

  @NonNull
  public final TextView tvTopUp;

  /**
   * Held as a plain View.
   */
  @NonNull
  public final View view;

  /**
   * The line views are plain Views, changed through View methods such as visibility.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewSecondLineBottom;

  @NonNull
  public final View viewSecondLineTop;

  @NonNull
  public final View viewThirdLineTop;

  /**
   * The twenty-four view arguments arrive positionally from the subclass's mapped view array, so
   * their order here must match the slot order used there.
   */
  public FragmentChangeConfigResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardFirstCheckNetError,
      View cardFirstCheckSimcardError,
      View checkbox,
      CheckBox configCb,
      LinearLayout llConfirmStepSuccess,
      LottieAnimationView lottieFirst,
      LottieAnimationView lottieSecond,
      LottieAnimationView lottieThird,
      View next,
      View text,
      GwCommonTitleView titleConfigResult,
      TextView tvConfirmChange,
      TextView tvReadyHint,
      TextView tvResultHint,
      TextView tvSecondsHint,
      TextView tvSimNetworkMore,
      TextView tvThirdHint,
      TextView tvTopUp,
      View view,
      View viewLine1,
      View viewLine2,
      View viewSecondLineBottom,
      View viewSecondLineTop,
      View viewThirdLineTop) {
    // The parent must be set up before the fields are assigned, since Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirstCheckNetError = cardFirstCheckNetError;
    this.cardFirstCheckSimcardError = cardFirstCheckSimcardError;
    this.checkbox = checkbox;
    this.configCb = configCb;
    this.llConfirmStepSuccess = llConfirmStepSuccess;
    this.lottieFirst = lottieFirst;
    this.lottieSecond = lottieSecond;
    this.lottieThird = lottieThird;
    this.next = next;
    this.text = text;
    this.titleConfigResult = titleConfigResult;
    this.tvConfirmChange = tvConfirmChange;
    this.tvReadyHint = tvReadyHint;
    this.tvResultHint = tvResultHint;
    this.tvSecondsHint = tvSecondsHint;
    this.tvSimNetworkMore = tvSimNetworkMore;
    this.tvThirdHint = tvThirdHint;
    this.tvTopUp = tvTopUp;
    this.view = view;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewSecondLineBottom = viewSecondLineBottom;
    this.viewSecondLineTop = viewSecondLineTop;
    this.viewThirdLineTop = viewThirdLineTop;
  }

  @NonNull
  public static FragmentChangeConfigResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_change_config_result and returns its binding. With attachToRoot false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentChangeConfigResultBinding>inflateInternal(inflater, R.layout.fragment_change_config_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangeConfigResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentChangeConfigResultBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (FragmentChangeConfigResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_change_config_result);
  }
}
