/*
 * Exposes eleven views of the account_fragment_account_input layout as public final fields. Among
 * them are a ClearEditText, an AppTitle, a Button, and a checkbox alongside a checked text view.
 * The static bind and inflate methods resolve to ViewDataBinding.bind or inflateInternal with this
 * layout id and cast the result, so callers get the subclass instance built by the data binding
 * library. Overloads without a component parameter fall through to the ones with one, passing the
 * default component.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.peldania.cp_account.R;
import com.peldania.lib_widget.edittext.ClearEditText;
import com.peldania.lib_widget.title.AppTitle;

/**
 * Subclasses supply every view, and this class only keeps the references, so each field is set
 * once in the constructor.
 */
public abstract class AccountFragmentAccountInputBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final Button btnAccountNext;

  @NonNull
  public final ClearEditText etAccountNumber;

  @NonNull
  public final AppCompatCheckBox imgAgree;

  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final AppCompatTextView tvAccountNotice;

  @NonNull
  public final AppCompatTextView tvAccountTitle;

  @NonNull
  public final AppCompatCheckedTextView tvAgree;

  @NonNull
  public final MaterialTextView tvArea;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final AppCompatTextView tvErrNotice;

  /**
   * Views arrive in alphabetical order of field name. Swapping two arguments of the same type,
   * such as tvAccountNotice and tvAccountTitle, still compiles, so a subclass must keep this order
   * by hand.
   */
  public AccountFragmentAccountInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, Button btnAccountNext, ClearEditText etAccountNumber,
      AppCompatCheckBox imgAgree, LinearLayoutCompat llAccount, AppCompatTextView tvAccountNotice,
      AppCompatTextView tvAccountTitle, AppCompatCheckedTextView tvAgree, MaterialTextView tvArea,
      TextView tvAreaId, AppCompatTextView tvErrNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.btnAccountNext = btnAccountNext;
    this.etAccountNumber = etAccountNumber;
    this.imgAgree = imgAgree;
    this.llAccount = llAccount;
    this.tvAccountNotice = tvAccountNotice;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAgree = tvAgree;
    this.tvArea = tvArea;
    this.tvAreaId = tvAreaId;
    this.tvErrNotice = tvErrNotice;
  }

  /**
   * Relies on the default component, and passes on null if none was registered.
   */
  public static AccountFragmentAccountInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is false, root is used only to build layout params for the
   * inflated root.
   */
  @NonNull
  public static AccountFragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentAccountInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountFragmentAccountInputBinding)bind(component, view, R.layout.account_fragment_account_input);
  }

  /**
   * Same path as the three-argument inflate, but the caller picks the component instead of taking
   * the default.
   */
  @Deprecated
  @NonNull
  public static AccountFragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountFragmentAccountInputBinding)inflateInternal(inflater, R.layout.account_fragment_account_input, root, attachToRoot, component);
  }

  /**
   * With no parent given, LayoutInflater ignores the layout_ attributes on the root element.
   */
  @NonNull
  public static AccountFragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AccountFragmentAccountInputBinding)inflateInternal(inflater, R.layout.account_fragment_account_input, null, false, component);
  }
}
