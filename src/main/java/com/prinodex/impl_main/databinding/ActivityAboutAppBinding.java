/*
 * Exposes typed references to the views of the activity_about_app layout, plus the binding of its
 * included title layout, so callers reach views without findViewById. The static bind and inflate
 * methods all funnel into deprecated overloads that take an explicit binding component, and the
 * non-deprecated forms pass the default component. A concrete subclass finds the views and hands
 * them to the constructor, which only stores them. Every field is final and is set once there.
 */
package com.prinodex.impl_main.databinding;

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

import com.prinodex.impl_main.R;

public abstract class ActivityAboutAppBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout checkUpdate;
  @NonNull
  public final ImageView      ivAbout;
  @NonNull
  public final ImageView      ivNewVersion;
  @NonNull
  public final ImageView      ivNewVersionRightArrow;
  @NonNull
  public final ImageView      ivWechatQrcode;
  @NonNull
  public final View           line;
  @NonNull
  public final LinearLayout   llFollow;
  @NonNull
  public final LinearLayout   llNoWechatFollow;
  @NonNull
  public final LinearLayout   llPrivacy;
  @NonNull
  public final RelativeLayout rlScore;
  /**
   * Unlike the other fields, this is the binding of an included layout rather than a plain view.
   * The subclass forwards invalidation, pending checks, the lifecycle owner and rebinding to it.
   */
  @NonNull
  public final LayoutTitleBinding title;
  @NonNull
  public final TextView tvCopyright;
  @NonNull
  public final TextView tvExplanation;
  @NonNull
  public final TextView tvFollow;
  @NonNull
  public final TextView tvIcpHint;
  @NonNull
  public final TextView tvPrivacy;
  @NonNull
  public final TextView tvSaveQrcode;
  @NonNull
  public final TextView tvUserAgreement;
  @NonNull
  public final TextView tvVasBuy;
  @NonNull
  public final TextView txAppversion;
  @NonNull
  public final TextView txUpdate;
  @NonNull
  public final TextView txVersion;
  @NonNull
  public final View     viewLine;

  /**
   * Stores each reference exactly as passed, so a subclass must supply them in this parameter
   * order. _localFieldCount tells the base class how many observable slots to track for change
   * callbacks.
   */
  public ActivityAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout checkUpdate, ImageView ivAbout, ImageView ivNewVersion,
      ImageView ivNewVersionRightArrow, ImageView ivWechatQrcode, View line, LinearLayout llFollow,
      LinearLayout llNoWechatFollow, LinearLayout llPrivacy, RelativeLayout rlScore,
      LayoutTitleBinding title, TextView tvCopyright, TextView tvExplanation, TextView tvFollow,
      TextView tvIcpHint, TextView tvPrivacy, TextView tvSaveQrcode, TextView tvUserAgreement,
      TextView tvVasBuy, TextView txAppversion, TextView txUpdate, TextView txVersion, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdate = checkUpdate;
    this.ivAbout = ivAbout;
    this.ivNewVersion = ivNewVersion;
    this.ivNewVersionRightArrow = ivNewVersionRightArrow;
    this.ivWechatQrcode = ivWechatQrcode;
    this.line = line;
    this.llFollow = llFollow;
    this.llNoWechatFollow = llNoWechatFollow;
    this.llPrivacy = llPrivacy;
    this.rlScore = rlScore;
    this.title = title;
    this.tvCopyright = tvCopyright;
    this.tvExplanation = tvExplanation;
    this.tvFollow = tvFollow;
    this.tvIcpHint = tvIcpHint;
    this.tvPrivacy = tvPrivacy;
    this.tvSaveQrcode = tvSaveQrcode;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVasBuy = tvVasBuy;
    this.txAppversion = txAppversion;
    this.txUpdate = txUpdate;
    this.txVersion = txVersion;
    this.viewLine = viewLine;
  }

  /**
   * Same as the two-argument bind, using the app-wide default binding component.
   */
  public static ActivityAboutAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base lookup is keyed by the activity_about_app layout id, and the cast assumes the binding
   * it returns belongs to that layout.
   */
  @Deprecated
  public static ActivityAboutAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutAppBinding)bind(component, view, R.layout.activity_about_app);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_about_app and returns its binding. attachToRoot decides whether the new
    // view is added to root, while a non-null root still supplies layout params.
    return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, null, false, component);
  }
}
