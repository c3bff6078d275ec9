/*
 * Declares the typed view handles for peldania_widget_layout_guide_popup and the static ways to
 * get them: inflating that layout, or binding a view already inflated from it. Every entry point
 * ends in the library's bind or inflateInternal with R.layout.peldania_widget_layout_guide_popup.
 * The result is cast to this type, and its five fields are filled through the constructor below.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

/**
 * Holds typed references to the views of peldania_widget_layout_guide_popup. Each field is set
 * once in the constructor and is never reassigned.
 */
public abstract class GwJalvovelWidgetLayoutGuidePopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInstruct;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIKnow;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass passes 0, so no observable
   * fields are tracked.
   */
  public GwJalvovelWidgetLayoutGuidePopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInstruct, LinearLayout llContent, LinearLayout llGuide,
      TextView tvContent, TextView tvIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInstruct = ivInstruct;
    this.llContent = llContent;
    this.llGuide = llGuide;
    this.tvContent = tvContent;
    this.tvIKnow = tvIKnow;
  }

  /**
   * Uses the default binding component. The view is expected to be the root of
   * peldania_widget_layout_guide_popup, since the result is cast to this type.
   */
  public static GwJalvovelWidgetLayoutGuidePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GwJalvovelWidgetLayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the inflated root is not added to root. root then only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static GwJalvovelWidgetLayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GwJalvovelWidgetLayoutGuidePopupBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutGuidePopupBinding)bind(bindingComponent, view, R.layout.peldania_widget_layout_guide_popup);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetLayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutGuidePopupBinding)inflateInternal(inflater, R.layout.peldania_widget_layout_guide_popup, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the four-argument form with no parent and no attaching, so the inflated root comes
   * back detached.
   */
  @Deprecated
  @NonNull
  public static GwJalvovelWidgetLayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetLayoutGuidePopupBinding)inflateInternal(inflater, R.layout.peldania_widget_layout_guide_popup, null, false, bindingComponent);
  }
}
