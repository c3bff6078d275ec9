/*
 * Holds typed references to the eleven views of the activity_apn_config layout and gives static
 * ways to obtain them. inflate builds the view tree from the layout and returns the binding for
 * it, while bind wraps a view already inflated from that layout. Both go through the default
 * DataBindingComponent. The constructor only stores the views it is given, so a subclass must
 * resolve them and pass them in parameter order.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityApnConfigBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView cTitle;

  @NonNull
  public final EditText etApnName;

  @NonNull
  public final EditText etApnPassword;

  @NonNull
  public final EditText etApnUserName;

  @NonNull
  public final ImageView ivClearApnName;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivClearUserName;

  @NonNull
  public final LinearLayout llAuthorizeMode;

  @NonNull
  public final TextView tvApnConfigTips;

  @NonNull
  public final TextView tvAuthorizeMode;

  @NonNull
  public final TextView tvConfirm;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this document passes 0, and
   * its onFieldChange never reports a change.
   */
  public ActivityApnConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView cTitle,
      EditText etApnName,
      EditText etApnPassword,
      EditText etApnUserName,
      ImageView ivClearApnName,
      ImageView ivClearPwd,
      ImageView ivClearUserName,
      LinearLayout llAuthorizeMode,
      TextView tvApnConfigTips,
      TextView tvAuthorizeMode,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cTitle = cTitle;
    this.etApnName = etApnName;
    this.etApnPassword = etApnPassword;
    this.etApnUserName = etApnUserName;
    this.ivClearApnName = ivClearApnName;
    this.ivClearPwd = ivClearPwd;
    this.ivClearUserName = ivClearUserName;
    this.llAuthorizeMode = llAuthorizeMode;
    this.tvApnConfigTips = tvApnConfigTips;
    this.tvAuthorizeMode = tvAuthorizeMode;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal picks the binding from R.layout.activity_apn_config through the default
    // component. With attachToRoot false the tree is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityApnConfigBinding>inflateInternal(inflater, R.layout.activity_apn_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityApnConfigBinding bind(@NonNull View view) {
    // Looks up the binding for a view already inflated from activity_apn_config; the cast is
    // needed because the inherited static bind returns a plain ViewDataBinding.
    return (ActivityApnConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_apn_config);
  }
}
