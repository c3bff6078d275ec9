/*
 * Holds direct references to the views of the settings layout, so callers can reach each one
 * without a lookup. It also supplies static methods that inflate that layout or bind an existing
 * view of it. Every field is final and set once by the constructor, from arguments taken in the
 * same order as the fields are declared. The short bind and inflate overloads supply
 * DataBindingUtil's default component and forward to deprecated overloads. Those pass
 * R.layout.fragment_setting to ViewDataBinding and cast the result to this type.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.circle_img.CircleImageView;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;
import com.landalia.widget_common.no_scroll_recycle.NonScrollableRecyclerView;
import com.prinodex.impl_main.R;

/**
 * The class is abstract, so instances come from a subclass that locates each view and passes it to
 * the constructor.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * barrierInfo and barrierTitle are ConstraintLayout Barrier helpers, held like any other view
   * reference.
   */
  @NonNull
  public final Barrier barrierInfo;

  @NonNull
  public final Barrier barrierTitle;

  /**
   * btSystemMessage is a plain ImageView, while systemMessage further down is an
   * AppCompatImageView; they are separate views with separate fields.
   */
  @NonNull
  public final ImageView btSystemMessage;

  @NonNull
  public final RelativeLayout centerAbout;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView deviceCountTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView iconAbout;

  @NonNull
  public final ImageView iconFeedback;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final ImageView iconMall;

  @NonNull
  public final ImageView iconOnlineProblem;

  @NonNull
  public final ImageView iconRecommendProduct;

  @NonNull
  public final ImageView iconSysAlarmIngo;

  @NonNull
  public final AppCompatImageView ivAiRebot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGoldenBean;

  /**
   * ivHeadimg is typed as CircleImageView, so code using it needs that type rather than ImageView.
   */
  @NonNull
  public final CircleImageView ivHeadimg;

  @NonNull
  public final ImageView ivOfficialWebsiteAndCommunity;

  @NonNull
  public final ImageView ivRecommendProductArrow;

  @NonNull
  public final ImageView ivSystemAlarmInfoNext;

  /**
   * line2 is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayoutCompat llCoins;

  @NonNull
  public final LinearLayout llMall;

  @NonNull
  public final LinearLayout llOfficialWebsiteAndCommunity;

  @NonNull
  public final LinearLayout llSvip;

  @NonNull
  public final TextView mallText;

  @NonNull
  public final RelativeLayout rHelp;

  @NonNull
  public final RelativeLayout rMall;

  @NonNull
  public final RelativeLayout rOnlineProblem;

  @NonNull
  public final RelativeLayout rRecommendProduct;

  @NonNull
  public final TextView recommendProductText;

  @NonNull
  public final ConstraintLayout rlCoins;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlOfficialWebsiteAndCommunity;

  /**
   * rvEquityOrders and rvFunction are both NonScrollableRecyclerView, which keeps them distinct
   * from any platform RecyclerView in type checks.
   */
  @NonNull
  public final NonScrollableRecyclerView rvEquityOrders;

  @NonNull
  public final NonScrollableRecyclerView rvFunction;

  @NonNull
  public final RelativeLayout systemAlarmInfo;

  @NonNull
  public final AppCompatImageView systemMessage;

  @NonNull
  public final AppCompatImageView systemSet;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvCoinsHint;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvMsgNew;

  @NonNull
  public final TextView tvSvipContent;

  @NonNull
  public final TextView tvSvipEntrance;

  @NonNull
  public final TextView tvSvipTitle;

  @NonNull
  public final TextView txAccount;

  @NonNull
  public final TextView txOnlineProblem;

  /**
   * vSettingStatus is held as PrinodexImmersiveView; whatever it does lives in that class, not
   * here.
   */
  @NonNull
  public final PrinodexImmersiveView vSettingStatus;

  /**
   * Parameters run in ASCII order of their names, with uppercase before lowercase, so
   * rRecommendProduct comes before recommendProductText. Many parameters share a type such as
   * ImageView or TextView. Swapping two of them still compiles but wires the wrong view to a
   * field.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierInfo, Barrier barrierTitle, ImageView btSystemMessage,
      RelativeLayout centerAbout, ConstraintLayout clAccount, ConstraintLayout clTitle,
      TextView deviceCountTv, FrameLayout frameLayout, TextView helpText, ImageView iconAbout,
      ImageView iconFeedback, ImageView iconHelp, ImageView iconMall, ImageView iconOnlineProblem,
      ImageView iconRecommendProduct, ImageView iconSysAlarmIngo, AppCompatImageView ivAiRebot,
      ImageView ivArrowRight, AppCompatImageView ivBg, ImageView ivClose,
      AppCompatImageView ivGoldenBean, CircleImageView ivHeadimg,
      ImageView ivOfficialWebsiteAndCommunity, ImageView ivRecommendProductArrow,
      ImageView ivSystemAlarmInfoNext, View line2, LinearLayoutCompat llCoins, LinearLayout llMall,
      LinearLayout llOfficialWebsiteAndCommunity, LinearLayout llSvip, TextView mallText,
      RelativeLayout rHelp, RelativeLayout rMall, RelativeLayout rOnlineProblem,
      RelativeLayout rRecommendProduct, TextView recommendProductText, ConstraintLayout rlCoins,
      RelativeLayout rlFeedback, RelativeLayout rlOfficialWebsiteAndCommunity,
      NonScrollableRecyclerView rvEquityOrders, NonScrollableRecyclerView rvFunction,
      RelativeLayout systemAlarmInfo, AppCompatImageView systemMessage,
      AppCompatImageView systemSet, AppCompatTextView tvCoins, AppCompatTextView tvCoinsHint,
      TextView tvFeedback, AppCompatTextView tvMsgNew, TextView tvSvipContent,
      TextView tvSvipEntrance, TextView tvSvipTitle, TextView txAccount, TextView txOnlineProblem,
      PrinodexImmersiveView vSettingStatus) {
    // The base constructor runs first with the local field count. The assignments below then set
    // each view reference, and because every field is final none can be reassigned afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierInfo = barrierInfo;
    this.barrierTitle = barrierTitle;
    this.btSystemMessage = btSystemMessage;
    this.centerAbout = centerAbout;
    this.clAccount = clAccount;
    this.clTitle = clTitle;
    this.deviceCountTv = deviceCountTv;
    this.frameLayout = frameLayout;
    this.helpText = helpText;
    this.iconAbout = iconAbout;
    this.iconFeedback = iconFeedback;
    this.iconHelp = iconHelp;
    this.iconMall = iconMall;
    this.iconOnlineProblem = iconOnlineProblem;
    this.iconRecommendProduct = iconRecommendProduct;
    this.iconSysAlarmIngo = iconSysAlarmIngo;
    this.ivAiRebot = ivAiRebot;
    this.ivArrowRight = ivArrowRight;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGoldenBean = ivGoldenBean;
    this.ivHeadimg = ivHeadimg;
    this.ivOfficialWebsiteAndCommunity = ivOfficialWebsiteAndCommunity;
    this.ivRecommendProductArrow = ivRecommendProductArrow;
    this.ivSystemAlarmInfoNext = ivSystemAlarmInfoNext;
    this.line2 = line2;
    this.llCoins = llCoins;
    this.llMall = llMall;
    this.llOfficialWebsiteAndCommunity = llOfficialWebsiteAndCommunity;
    this.llSvip = llSvip;
    this.mallText = mallText;
    this.rHelp = rHelp;
    this.rMall = rMall;
    this.rOnlineProblem = rOnlineProblem;
    this.rRecommendProduct = rRecommendProduct;
    this.recommendProductText = recommendProductText;
    this.rlCoins = rlCoins;
    this.rlFeedback = rlFeedback;
    this.rlOfficialWebsiteAndCommunity = rlOfficialWebsiteAndCommunity;
    this.rvEquityOrders = rvEquityOrders;
    this.rvFunction = rvFunction;
    this.systemAlarmInfo = systemAlarmInfo;
    this.systemMessage = systemMessage;
    this.systemSet = systemSet;
    this.tvCoins = tvCoins;
    this.tvCoinsHint = tvCoinsHint;
    this.tvFeedback = tvFeedback;
    this.tvMsgNew = tvMsgNew;
    this.tvSvipContent = tvSvipContent;
    this.tvSvipEntrance = tvSvipEntrance;
    this.tvSvipTitle = tvSvipTitle;
    this.txAccount = txAccount;
    this.txOnlineProblem = txOnlineProblem;
    this.vSettingStatus = vSettingStatus;
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Uses the default component, which is whatever DataBindingUtil holds and may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or whether root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of R.layout.fragment_setting on the given view and casts it
    // to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding in one step.
    return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from a container are not applied until the
    // root is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument and the cast both target this class. A null parent with false
    // means the caller attaches the returned root itself.
    return (FragmentSettingBinding)ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }
}
