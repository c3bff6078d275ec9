/*
 * Holds references to nine views of the account_fragment_bind_input layout as public final fields.
 * These include a ClearEditText for the number, a Button, a WidgetCommonTitleView, two
 * LinearLayoutCompat containers and several text views. The static bind and inflate methods pass
 * this layout id to ViewDataBinding.bind or inflateInternal and cast what comes back, so the
 * instance a caller receives is whatever subclass the data binding library supplies for this
 * layout.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.edittext.ClearEditText;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

/**
 * Abstract holder; a subclass looks up each view and passes it in once through the constructor.
 */
public abstract class AccountFragmentBindInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccountNext;

  @NonNull
  public final ClearEditText etAccountNumber;

  @NonNull
  public final LinearLayoutCompat layoutInput;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final AppCompatTextView tvAccountTitle;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final AppCompatTextView tvErrNotice;

  /**
   * Arguments follow field-name order. layoutInput and llAccount share one type, as do
   * tvAccountTitle, tvArea and tvErrNotice, so a swap among them compiles without complaint.
   */
  public AccountFragmentBindInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAccountNext, ClearEditText etAccountNumber,
      LinearLayoutCompat layoutInput, WidgetCommonTitleView layoutTitle,
      LinearLayoutCompat llAccount, AppCompatTextView tvAccountTitle, AppCompatTextView tvArea,
      TextView tvAreaId, AppCompatTextView tvErrNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountNext = btnAccountNext;
    this.etAccountNumber = etAccountNumber;
    this.layoutInput = layoutInput;
    this.layoutTitle = layoutTitle;
    this.llAccount = llAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvArea = tvArea;
    this.tvAreaId = tvAreaId;
    this.tvErrNotice = tvErrNotice;
  }

  /**
   * Routes through bind(View, Object) with the default component, which is null unless one was
   * registered.
   */
  public static AccountFragmentBindInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null, and with attachToRoot false it only supplies layout params for the inflated
   * root.
   */
  @NonNull
  public static AccountFragmentBindInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is handed to ViewDataBinding.bind along with this layout id, and the
   * result is cast to this type.
   */
  @Deprecated
  public static AccountFragmentBindInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountFragmentBindInputBinding)bind(component, view, R.layout.account_fragment_bind_input);
  }

  @Deprecated
  @NonNull
  public static AccountFragmentBindInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountFragmentBindInputBinding)inflateInternal(inflater, R.layout.account_fragment_bind_input, root, attachToRoot, component);
  }

  /**
   * Shortcut for inflating without a parent or attachment, using the default component.
   */
  @NonNull
  public static AccountFragmentBindInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and no attachment, so LayoutInflater drops the root element's layout_
   * attributes and the caller must place the view.
   */
  @Deprecated
  @NonNull
  public static AccountFragmentBindInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AccountFragmentBindInputBinding)inflateInternal(inflater, R.layout.account_fragment_bind_input, null, false, component);
  }
}
