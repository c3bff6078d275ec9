/*
 * Exposes the views of fragment_connect_nvr_new as typed fields: the account and password rows
 * with their text and arrow views, a SwitchButton, and the title, which arrives as its own nested
 * LayoutTitleBinding rather than a plain view. inflate creates the layout and its binding
 * together, while bind attaches a binding to a view tree that was inflated elsewhere. Both name
 * the same layout resource.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.SwitchButton;
import com.prinodex.impl_main.R;

public abstract class FragmentConnectNvrNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSetRtspPwd;

  /**
   * Binding of the included title layout, so its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAccountArrow;

  @NonNull
  public final LinearLayout llSetRtspAccount;

  @NonNull
  public final SwitchButton switchRtsp;

  @NonNull
  public final TextView tvRtspAccount;

  @NonNull
  public final TextView tvRtspModifyAccount;

  @NonNull
  public final TextView tvRtspModifyPwd;

  @NonNull
  public final TextView tvRtspPwd;

  /**
   * Takes the views and the nested title binding from the subclass in the order of the binding
   * slots, and stores each once in a final field.
   */
  public FragmentConnectNvrNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSetRtspPwd,
      LayoutTitleBinding includeTitle,
      ImageView ivAccountArrow,
      LinearLayout llSetRtspAccount,
      SwitchButton switchRtsp,
      TextView tvRtspAccount,
      TextView tvRtspModifyAccount,
      TextView tvRtspModifyPwd,
      TextView tvRtspPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSetRtspPwd = clSetRtspPwd;
    this.includeTitle = includeTitle;
    this.ivAccountArrow = ivAccountArrow;
    this.llSetRtspAccount = llSetRtspAccount;
    this.switchRtsp = switchRtsp;
    this.tvRtspAccount = tvRtspAccount;
    this.tvRtspModifyAccount = tvRtspModifyAccount;
    this.tvRtspModifyPwd = tvRtspModifyPwd;
    this.tvRtspPwd = tvRtspPwd;
  }

  @NonNull
  public static FragmentConnectNvrNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentConnectNvrNewBinding>inflateInternal(inflater, R.layout.fragment_connect_nvr_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConnectNvrNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is not attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  public static FragmentConnectNvrNewBinding bind(@NonNull View view) {
    return (FragmentConnectNvrNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_connect_nvr_new);
  }
}
