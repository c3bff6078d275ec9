/*
 * Declares typed handles for the title bar layout and the static factories that return them. Each
 * factory without a component supplies DataBindingUtil.getDefaultComponent() and delegates to a
 * deprecated overload. That overload passes R.layout.peldania_widget_view_title to bind or
 * inflateInternal and casts the result. The subclass fills the four final fields once, from a
 * mapped view array whose slot 0 is widgetTitle.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

/**
 * Typed references for peldania_widget_view_title. widgetTitle is the root ConstraintLayout and
 * the other three are its children.
 */
public abstract class GwJalvovelWidgetViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout widgetTitle;

  /**
   * Parameters run ivBack, tvRight, tvTitle, widgetTitle, which is not the id slot order. The
   * subclass passes bindings[1], [3], [2], [0].
   */
  public GwJalvovelWidgetViewTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton ivBack, AppCompatTextView tvRight,
      AppCompatTextView tvTitle, ConstraintLayout widgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.widgetTitle = widgetTitle;
  }

  /**
   * The view must be the root of peldania_widget_view_title, because the result is cast to this
   * type.
   */
  public static GwJalvovelWidgetViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the root itself.
   */
  @NonNull
  public static GwJalvovelWidgetViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the ConstraintLayout is added to root. With false, root only supplies
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static GwJalvovelWidgetViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GwJalvovelWidgetViewTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (GwJalvovelWidgetViewTitleBinding)bind(bindingComponent, view, R.layout.peldania_widget_view_title);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Used by the three-argument inflate. bindingComponent may be null.
    return (GwJalvovelWidgetViewTitleBinding)inflateInternal(inflater, R.layout.peldania_widget_view_title, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static GwJalvovelWidgetViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false.
    return (GwJalvovelWidgetViewTitleBinding)inflateInternal(inflater, R.layout.peldania_widget_view_title, null, false, bindingComponent);
  }
}
