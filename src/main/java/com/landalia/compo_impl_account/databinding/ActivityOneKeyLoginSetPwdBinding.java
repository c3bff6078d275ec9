/*
 * Typed view holder for the one-key-login set-password layout: it exposes the title bar, two
 * password fields with their eye toggles and clear icons, the strength bar pieces and several text
 * views as public final fields. The static inflate and bind factories go through ViewDataBinding
 * with the default DataBindingComponent, and the library builds the concrete subclass that fills
 * these fields from the view tree. Callers reach views through the fields rather than by looking
 * them up.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;
import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityOneKeyLoginSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox cbConfirmEye;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivConfirmClear;

  @NonNull
  public final LinearLayout llVLevel;

  @NonNull
  public final AppCompatTextView setPwdTips;

  @NonNull
  public final AppCompatTextView tvInputReminder;

  @NonNull
  public final AppCompatTextView tvPwdLevel;

  @NonNull
  public final View vHigh;

  @NonNull
  public final View vLow;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final View viewLineConfirm;

  @NonNull
  public final View viewLinePwd;

  /**
   * Takes views in the order the concrete subclass casts them from its bindings array; each
   * argument is stored once and never reassigned, and _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  public ActivityOneKeyLoginSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFinish,
      CheckBox cbConfirmEye,
      CheckBox cbEye,
      GwCommonTitleView ctvTitle,
      ClearEditText etPwd,
      EditText etPwdConfirm,
      ImageView ivClear,
      ImageView ivConfirmClear,
      LinearLayout llVLevel,
      AppCompatTextView setPwdTips,
      AppCompatTextView tvInputReminder,
      AppCompatTextView tvPwdLevel,
      View vHigh,
      View vLow,
      View vMiddle,
      View viewLineConfirm,
      View viewLinePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.cbConfirmEye = cbConfirmEye;
    this.cbEye = cbEye;
    this.ctvTitle = ctvTitle;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.ivClear = ivClear;
    this.ivConfirmClear = ivConfirmClear;
    this.llVLevel = llVLevel;
    this.setPwdTips = setPwdTips;
    this.tvInputReminder = tvInputReminder;
    this.tvPwdLevel = tvPwdLevel;
    this.vHigh = vHigh;
    this.vLow = vLow;
    this.vMiddle = vMiddle;
    this.viewLineConfirm = viewLineConfirm;
    this.viewLinePwd = viewLinePwd;
  }

  @NonNull
  public static ActivityOneKeyLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the inflated tree is returned unattached but still gets layout
    // params from root when root is non-null, as with LayoutInflater.
    return ViewDataBinding.<ActivityOneKeyLoginSetPwdBinding>inflateInternal(inflater, R.layout.activity_one_key_login_set_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOneKeyLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null root and no attach: the root view gets no parent layout params, so its layout_width and
    // layout_height are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityOneKeyLoginSetPwdBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from activity_one_key_login_set_pwd; the
    // layout id is passed so the library can pick the matching binding class.
    return (ActivityOneKeyLoginSetPwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_one_key_login_set_pwd);
  }
}
