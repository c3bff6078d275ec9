/*
 * Typed view holder for the PC login confirmation layout: it exposes the cancel, login and status
 * text views and holds a nullable reference to the confirming activity as a layout variable. The
 * concrete subclass implements the setter, and the static factories inflate or bind the layout
 * through the default DataBindingComponent.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.account.pc_login_confirm.PCLoginConfirmActivity;
import com.landalia.compo_impl_account.R;

public abstract class ActivityPcLoginConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Null until setPcLoginActivity is called; getPcLoginActivity returns whatever was last set.
   */
  @Nullable
  protected PCLoginConfirmActivity mPcLoginActivity;

  public ActivityPcLoginConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelTv,
      AppCompatTextView loginTv,
      TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.loginTv = loginTv;
    this.statusTv = statusTv;
  }

  /**
   * The subclass only stores the value; no view is refreshed by setting it.
   */
  public abstract void setPcLoginActivity(@Nullable PCLoginConfirmActivity pcLoginActivity);

  @Nullable
  public PCLoginConfirmActivity getPcLoginActivity() {
    return mPcLoginActivity;
  }

  @NonNull
  public static ActivityPcLoginConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the subclass instance created for activity_pc_login_confirm, with attachToRoot
    // passed through to the inflater.
    return ViewDataBinding.<ActivityPcLoginConfirmBinding>inflateInternal(inflater, R.layout.activity_pc_login_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcLoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPcLoginConfirmBinding bind(@NonNull View view) {
    return (ActivityPcLoginConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pc_login_confirm);
  }
}
