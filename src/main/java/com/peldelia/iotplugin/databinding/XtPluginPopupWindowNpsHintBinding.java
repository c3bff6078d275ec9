/*
 * Gives typed access to the xt_plugin_popup_window_nps_hint layout through six final view fields:
 * three AppCompatTextViews, a LinearLayout, a ShadowLayout and an ArrowsTipView, all set once by
 * the constructor. Callers get an instance from the static bind or inflate methods. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which resolve the layout id through ViewDataBinding and cast the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.ArrowsTipView;
import com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout;

public abstract class XtPluginPopupWindowNpsHintBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idNpsLaterTake;

  @NonNull
  public final AppCompatTextView idNpsTakeTv;

  @NonNull
  public final LinearLayout idNpsTipLayout;

  /**
   * A ShadowLayout mapped by its id; it is not the view in slot 0, which the subclass keeps as a
   * separate root field.
   */
  @NonNull
  public final ShadowLayout idRootLayout;

  @NonNull
  public final ArrowsTipView idTopRightIv;

  @NonNull
  public final AppCompatTextView idTxTip;

  /**
   * Parameters follow field-name order, not the order in which the views are mapped, so each
   * argument must be matched to its field by name.
   */
  public XtPluginPopupWindowNpsHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idNpsLaterTake, AppCompatTextView idNpsTakeTv,
      LinearLayout idNpsTipLayout, ShadowLayout idRootLayout, ArrowsTipView idTopRightIv,
      AppCompatTextView idTxTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idNpsLaterTake = idNpsLaterTake;
    this.idNpsTakeTv = idNpsTakeTv;
    this.idNpsTipLayout = idNpsTipLayout;
    this.idRootLayout = idRootLayout;
    this.idTopRightIv = idTopRightIv;
    this.idTxTip = idTxTip;
  }

  public static XtPluginPopupWindowNpsHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginPopupWindowNpsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPopupWindowNpsHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the binding that ViewDataBinding.bind builds for this layout id to this type.
    return (XtPluginPopupWindowNpsHintBinding)bind(component, view, R.layout.xt_plugin_popup_window_nps_hint);
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowNpsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginPopupWindowNpsHintBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_nps_hint, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginPopupWindowNpsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowNpsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the root is returned detached.
    return (XtPluginPopupWindowNpsHintBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_nps_hint, null, false, component);
  }
}
