/*
 * Gives typed access to the xt_plugin_popup_window_tips layout through seven final fields: four
 * ArrowsTipViews, a TextView, a ShadowLayout and a FrameLayout, set once by the constructor. The
 * static bind and inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads. Those resolve the layout id through ViewDataBinding and cast the
 * result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.ArrowsTipView;
import com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout;

public abstract class XtPluginPopupWindowTipsBinding extends ViewDataBinding {
  @NonNull
  public final ArrowsTipView idBottomLeftIv;

  @NonNull
  public final ArrowsTipView idBottomRightIv;

  @NonNull
  public final TextView idHintTv;

  /**
   * A ShadowLayout mapped by its id, so it is not the view in slot 0.
   */
  @NonNull
  public final ShadowLayout idRootLayout;

  /**
   * The subclass fills this from slot 0, the root, so it is the outermost view of the layout.
   */
  @NonNull
  public final FrameLayout idTipContentLayout;

  @NonNull
  public final ArrowsTipView idTopLeftIv;

  @NonNull
  public final ArrowsTipView idTopRightIv;

  /**
   * Parameters follow field-name order; the subclass passes each view from its mapped slot.
   */
  public XtPluginPopupWindowTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ArrowsTipView idBottomLeftIv, ArrowsTipView idBottomRightIv,
      TextView idHintTv, ShadowLayout idRootLayout, FrameLayout idTipContentLayout,
      ArrowsTipView idTopLeftIv, ArrowsTipView idTopRightIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBottomLeftIv = idBottomLeftIv;
    this.idBottomRightIv = idBottomRightIv;
    this.idHintTv = idHintTv;
    this.idRootLayout = idRootLayout;
    this.idTipContentLayout = idTipContentLayout;
    this.idTopLeftIv = idTopLeftIv;
    this.idTopRightIv = idTopRightIv;
  }

  public static XtPluginPopupWindowTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginPopupWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPopupWindowTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (XtPluginPopupWindowTipsBinding)bind(component, view, R.layout.xt_plugin_popup_window_tips);
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginPopupWindowTipsBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_tips, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginPopupWindowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and has no parent layout
    // params.
    return (XtPluginPopupWindowTipsBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_tips, null, false, component);
  }
}
