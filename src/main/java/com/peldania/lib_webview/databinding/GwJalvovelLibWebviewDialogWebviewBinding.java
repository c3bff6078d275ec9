/*
 * Abstract binding for a dialog layout that holds a `CommonWebView` and a close
 * `AppCompatImageView`, both exposed as final fields. Its static factories either inflate that
 * layout or bind an existing view through the data binding library, then return this type. The
 * short overloads pass `DataBindingUtil.getDefaultComponent()` to the deprecated overloads, which
 * alone name the layout resource.
 */
package com.peldania.lib_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_webview.R;
import com.peldania.widget_webview.webview.CommonWebView;

public abstract class GwJalvovelLibWebviewDialogWebviewBinding extends ViewDataBinding {
  @NonNull
  public final CommonWebView dialogWebview;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  /**
   * Receives the two child views already located by the subclass; `_localFieldCount` is forwarded
   * unchanged to `ViewDataBinding`.
   */
  public GwJalvovelLibWebviewDialogWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonWebView dialogWebview, AppCompatImageView ivCloseDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogWebview = dialogWebview;
    this.ivCloseDialog = ivCloseDialog;
  }

  @NonNull
  public static GwJalvovelLibWebviewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every inflate path ends in the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GwJalvovelLibWebviewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GwJalvovelLibWebviewDialogWebviewBinding bind(@NonNull View view) {
    // Binds an existing hierarchy instead of inflating; `view` has to be the root of this dialog
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GwJalvovelLibWebviewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the fixed layout resource under `root` and returns its binding,
    // typed through the explicit type argument.
    return ViewDataBinding.<GwJalvovelLibWebviewDialogWebviewBinding>inflateInternal(inflater, R.layout.peldania_lib_webview_dialog_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelLibWebviewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GwJalvovelLibWebviewDialogWebviewBinding>inflateInternal(inflater, R.layout.peldania_lib_webview_dialog_webview, null, false, component);
  }

  @Deprecated
  public static GwJalvovelLibWebviewDialogWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base `bind` resolves the binding for this layout id through the registered mappers; the
    // cast relies on that result being this binding type.
    return (GwJalvovelLibWebviewDialogWebviewBinding)bind(component, view, R.layout.peldania_lib_webview_dialog_webview);
  }
}
