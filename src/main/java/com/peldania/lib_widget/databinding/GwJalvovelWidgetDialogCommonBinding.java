/*
 * Gives typed access to the five named views of the peldania_widget_dialog_common layout: the
 * title, the content, a divider view and the cancel and sure buttons. The inflate and bind methods
 * go through ViewDataBinding with the default binding component and cast to this type. The
 * concrete subclass passes the views to the protected constructor.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public abstract class GwJalvovelWidgetDialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Held as a plain View, so no TextView methods are available on it.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Each field is final and is set only here.
   */
  protected GwJalvovelWidgetDialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvContent, View tvLine, TextView btnCancel, TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvLine = tvLine;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @NonNull
  public static GwJalvovelWidgetDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GwJalvovelWidgetDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GwJalvovelWidgetDialogCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.peldania_widget_dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static GwJalvovelWidgetDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GwJalvovelWidgetDialogCommonBinding bind(@NonNull View view) {
    // For a view already inflated from peldania_widget_dialog_common.
    return (GwJalvovelWidgetDialogCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.peldania_widget_dialog_common);
  }
}
