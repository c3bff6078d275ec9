/*
 * Typed view holder for the account_fragment_retrieve_pwd_result layout, exposing its find-success
 * button as a final field. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil's default component, which return the concrete binding for that layout ID. The
 * short inflate form inflates without a parent and without attaching.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountFragmentRetrievePwdResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFindSuccess;

  public AccountFragmentRetrievePwdResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFindSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFindSuccess = btnFindSuccess;
  }

  @NonNull
  public static AccountFragmentRetrievePwdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountFragmentRetrievePwdResultBinding>inflateInternal(inflater, R.layout.account_fragment_retrieve_pwd_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountFragmentRetrievePwdResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountFragmentRetrievePwdResultBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout; the cast relies on the returned binding
    // being this type.
    return (AccountFragmentRetrievePwdResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.account_fragment_retrieve_pwd_result);
  }
}
