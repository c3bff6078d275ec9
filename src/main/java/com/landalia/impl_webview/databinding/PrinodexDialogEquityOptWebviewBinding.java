/*
 * Holds the two views of a dialog layout, a navigator view and a CommonWebView, as public final
 * fields that the subclass constructor sets once. inflate builds the layout through
 * ViewDataBinding with the default binding component. bind wraps a view that is already inflated
 * from the same layout id. Both return whichever concrete binding the data binding library maps to
 * that layout id.
 */
package com.landalia.impl_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;
import com.landalia.widget_webview.webview.CommonWebView;

/**
 * Binding for the prinodex_dialog_equity_opt_webview layout.
 */
public abstract class PrinodexDialogEquityOptWebviewBinding extends ViewDataBinding {
  @NonNull
  public final View vNavigator;

  @NonNull
  public final CommonWebView webview;

  public PrinodexDialogEquityOptWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vNavigator, CommonWebView webview) {
    // The subclass passes 0 here, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.vNavigator = vNavigator;
    this.webview = webview;
  }

  @NonNull
  public static PrinodexDialogEquityOptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout params.
    return ViewDataBinding.<PrinodexDialogEquityOptWebviewBinding>inflateInternal(inflater, R.layout.prinodex_dialog_equity_opt_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PrinodexDialogEquityOptWebviewBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the cast to hold.
    return (PrinodexDialogEquityOptWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_equity_opt_webview);
  }
}
