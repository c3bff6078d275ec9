/*
 * Holds typed references to the nineteen views of activity_config_wifi and gives static inflate
 * and bind helpers for that layout. The fields mix concrete widget types, among them a Button, a
 * CheckBox, a ClearEditText, an EditText and four ImageViews, with four fields typed only as View.
 * Every field is final and set once by the constructor, in parameter order, by a subclass that has
 * already resolved the views. Both helpers go through the default DataBindingComponent.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityConfigWifiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final ConstraintLayout clWifiName;

  /**
   * Typed as ClearEditText from widget_common rather than a platform EditText, so the subclass
   * must cast the matching view to that class.
   */
  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final EditText etWifi;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivLocationHint;

  @NonNull
  public final ImageView ivWifiClear;

  @NonNull
  public final LinearLayout llConfigWifiPwd;

  @NonNull
  public final LinearLayout llConfirm5g;

  @NonNull
  public final GwCommonTitleView tlTitle;

  @NonNull
  public final TextView tvConnectWifiTip;

  @NonNull
  public final TextView tvLocationHint;

  @NonNull
  public final AppCompatTextView tvSetting;

  /**
   * Typed only as View, as are viewLine, viewMask and viewPwdLine, so a caller needing
   * widget-specific methods must cast these itself.
   */
  @NonNull
  public final View txWifiRequire;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewPwdLine;

  /**
   * Arguments must arrive in exactly this order. Several neighbours share a type, so a swap such
   * as ivClear with ivWifiClear would compile and silently store the wrong view.
   */
  public ActivityConfigWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      CheckBox cbShow,
      ConstraintLayout clWifiName,
      ClearEditText etPwd,
      EditText etWifi,
      ImageView ivClear,
      ImageView ivDropDown,
      ImageView ivLocationHint,
      ImageView ivWifiClear,
      LinearLayout llConfigWifiPwd,
      LinearLayout llConfirm5g,
      GwCommonTitleView tlTitle,
      TextView tvConnectWifiTip,
      TextView tvLocationHint,
      AppCompatTextView tvSetting,
      View txWifiRequire,
      View viewLine,
      View viewMask,
      View viewPwdLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbShow = cbShow;
    this.clWifiName = clWifiName;
    this.etPwd = etPwd;
    this.etWifi = etWifi;
    this.ivClear = ivClear;
    this.ivDropDown = ivDropDown;
    this.ivLocationHint = ivLocationHint;
    this.ivWifiClear = ivWifiClear;
    this.llConfigWifiPwd = llConfigWifiPwd;
    this.llConfirm5g = llConfirm5g;
    this.tlTitle = tlTitle;
    this.tvConnectWifiTip = tvConnectWifiTip;
    this.tvLocationHint = tvLocationHint;
    this.tvSetting = tvSetting;
    this.txWifiRequire = txWifiRequire;
    this.viewLine = viewLine;
    this.viewMask = viewMask;
    this.viewPwdLine = viewPwdLine;
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds the tree from activity_config_wifi through inflateInternal and the default component;
    // with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityConfigWifiBinding>inflateInternal(inflater, R.layout.activity_config_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityConfigWifiBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_config_wifi; the cast narrows the inherited
    // static bind's ViewDataBinding result.
    return (ActivityConfigWifiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_config_wifi);
  }
}
