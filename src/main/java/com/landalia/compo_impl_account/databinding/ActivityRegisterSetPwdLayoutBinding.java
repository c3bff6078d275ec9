/*
 * Typed view holder for the registration set-password layout: it exposes a title bar, a
 * set-password title and skip text, two password inputs with eye toggles and clear icons, three
 * strength segments with their label and container, and a finish button. The concrete subclass
 * fills the fields once from the inflated tree, and inflate and bind reach it through
 * ViewDataBinding and the default DataBindingComponent.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;
import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityRegisterSetPwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox cbConfirmEye;

  @NonNull
  public final CheckBox cbEye;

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
  public final AppCompatTextView tvInputReminder;

  @NonNull
  public final AppCompatTextView tvPwdLevel;

  @NonNull
  public final TextView tvSetPwdSkip;

  @NonNull
  public final AppCompatTextView tvSetPwdTitle;

  @NonNull
  public final GwCommonTitleView tvTitle;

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
   * Eighteen views arrive in the order the subclass reads slots 1 to 18; swapping two arguments of
   * the same type, such as vHigh and vLow, would still compile but bind the wrong views.
   */
  public ActivityRegisterSetPwdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFinish,
      CheckBox cbConfirmEye,
      CheckBox cbEye,
      ClearEditText etPwd,
      EditText etPwdConfirm,
      ImageView ivClear,
      ImageView ivConfirmClear,
      LinearLayout llVLevel,
      AppCompatTextView tvInputReminder,
      AppCompatTextView tvPwdLevel,
      TextView tvSetPwdSkip,
      AppCompatTextView tvSetPwdTitle,
      GwCommonTitleView tvTitle,
      View vHigh,
      View vLow,
      View vMiddle,
      View viewLineConfirm,
      View viewLinePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.cbConfirmEye = cbConfirmEye;
    this.cbEye = cbEye;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.ivClear = ivClear;
    this.ivConfirmClear = ivConfirmClear;
    this.llVLevel = llVLevel;
    this.tvInputReminder = tvInputReminder;
    this.tvPwdLevel = tvPwdLevel;
    this.tvSetPwdSkip = tvSetPwdSkip;
    this.tvSetPwdTitle = tvSetPwdTitle;
    this.tvTitle = tvTitle;
    this.vHigh = vHigh;
    this.vLow = vLow;
    this.vMiddle = vMiddle;
    this.viewLineConfirm = viewLineConfirm;
    this.viewLinePwd = viewLinePwd;
  }

  @NonNull
  public static ActivityRegisterSetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_register_set_pwd_layout and returns the concrete binding the library
    // creates for it; root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivityRegisterSetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_register_set_pwd_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterSetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterSetPwdLayoutBinding bind(@NonNull View view) {
    // Maps an already inflated view of this layout; the cast assumes the view really came from it.
    return (ActivityRegisterSetPwdLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_set_pwd_layout);
  }
}
