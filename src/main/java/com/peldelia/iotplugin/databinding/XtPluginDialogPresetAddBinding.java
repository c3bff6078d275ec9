/*
 * Gives typed access to the thirteen views of the preset-add dialog layout,
 * R.layout.xt_plugin_dialog_preset_add, including the input field, the error text and two action
 * texts. Instances come from inflating that layout or from binding an existing view tree of it.
 * Either path ends in ViewDataBinding's static helpers with the layout id, and the binding class
 * returned for that id supplies every field through the constructor. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.FilterEditText;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginDialogPresetAddBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView idAddressImgIv;

  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final LinearLayout idContentLayout;

  @NonNull
  public final FilterEditText idInputEt;

  @NonNull
  public final DoorbellTextView idLeftTv;

  @NonNull
  public final TextView idLineView;

  @NonNull
  public final DoorbellTextView idRightTv;

  /**
   * This is the root layout's first child, not the root. The root view is idTopLayout.
   */
  @NonNull
  public final FrameLayout idRootLayout;

  /**
   * Held as a plain View, so reaching anything beyond View methods needs a cast.
   */
  @NonNull
  public final View idScrollView;

  @NonNull
  public final FrameLayout idTopLayout;

  @NonNull
  public final RelativeLayout rlTopTitleLayout;

  @NonNull
  public final TextView txError;

  @NonNull
  public final View viewLine;

  /**
   * The concrete subclass passes 0 for _localFieldCount because it observes no fields. Every
   * parameter lands in a final field, so each view reference is fixed for the binding's life.
   */
  public XtPluginDialogPresetAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlideImageView idAddressImgIv, AppCompatImageView idCloseIv,
      LinearLayout idContentLayout, FilterEditText idInputEt, DoorbellTextView idLeftTv,
      TextView idLineView, DoorbellTextView idRightTv, FrameLayout idRootLayout, View idScrollView,
      FrameLayout idTopLayout, RelativeLayout rlTopTitleLayout, TextView txError, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddressImgIv = idAddressImgIv;
    this.idCloseIv = idCloseIv;
    this.idContentLayout = idContentLayout;
    this.idInputEt = idInputEt;
    this.idLeftTv = idLeftTv;
    this.idLineView = idLineView;
    this.idRightTv = idRightTv;
    this.idRootLayout = idRootLayout;
    this.idScrollView = idScrollView;
    this.idTopLayout = idTopLayout;
    this.rlTopTitleLayout = rlTopTitleLayout;
    this.txError = txError;
    this.viewLine = viewLine;
  }

  /**
   * The view must be the root of an xt_plugin_dialog_preset_add tree, because binding is done
   * against that layout id.
   */
  public static XtPluginDialogPresetAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new tree is added to root. When root is null, no parent
   * provides layout params.
   */
  @NonNull
  public static XtPluginDialogPresetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginDialogPresetAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the helper returns the binding class registered for this layout id.
    return (XtPluginDialogPresetAddBinding)bind(component, view, R.layout.xt_plugin_dialog_preset_add);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogPresetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginDialogPresetAddBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_add, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attaching, so the caller must add the returned root view itself.
   */
  @NonNull
  public static XtPluginDialogPresetAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogPresetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (XtPluginDialogPresetAddBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_add, null, false, component);
  }
}
