/*
 * Holds typed references to the views and included sub-bindings of the face manager layout, plus
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * All six factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.xt_plugin_activity_ai_album_face_manger, and the data binding mapper then builds the
 * concrete subclass. That subclass fills every field once through the constructor, so each
 * reference is final and set before the binding is returned. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.TouchInterceptLinerLayout;

public abstract class XtPluginActivityAiAlbumFaceMangerBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contentRootLayout;

  @NonNull
  public final RecyclerView idFaceRv;

  @NonNull
  public final AppCompatTextView idKnowTitleTv;

  /**
   * A nested binding for an included layout, not a View; its views are reached through its own
   * fields or getRoot().
   */
  @NonNull
  public final XtPluginViewPageLoadStatusBinding idPageLoadLayout;

  @NonNull
  public final RecyclerView idUnfamiliarFaceRv;

  @NonNull
  public final AppCompatImageView knowContractIv;

  @NonNull
  public final LinearLayout knowContractLayout;

  @NonNull
  public final AppCompatTextView knowContractTv;

  @NonNull
  public final LinearLayout listContentLayout;

  @NonNull
  public final XtPluginViewPageNoDataStatusBinding noDataLayout;

  /**
   * This field and strangerPageNoDataLayout share one binding type but come from two separate
   * includes, so the type alone does not tell them apart.
   */
  @NonNull
  public final XtPluginViewPageNoRecordStatusBinding pageNoDataLayout;

  @NonNull
  public final XtPluginViewPageNoRecordStatusBinding strangerPageNoDataLayout;

  /**
   * A project widget type, so any casting or touch handling tied to this slot depends on that
   * class rather than on a platform layout.
   */
  @NonNull
  public final TouchInterceptLinerLayout unfamiliarContentLayout;

  @NonNull
  public final AppCompatImageView unfamiliarContractIv;

  @NonNull
  public final LinearLayout unfamiliarContractLayout;

  @NonNull
  public final AppCompatTextView unfamiliarContractTv;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the only subclass
   * passes 4, one for each included binding.
   */
  public XtPluginActivityAiAlbumFaceMangerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView contentRootLayout, RecyclerView idFaceRv,
      AppCompatTextView idKnowTitleTv, XtPluginViewPageLoadStatusBinding idPageLoadLayout,
      RecyclerView idUnfamiliarFaceRv, AppCompatImageView knowContractIv,
      LinearLayout knowContractLayout, AppCompatTextView knowContractTv,
      LinearLayout listContentLayout, XtPluginViewPageNoDataStatusBinding noDataLayout,
      XtPluginViewPageNoRecordStatusBinding pageNoDataLayout,
      XtPluginViewPageNoRecordStatusBinding strangerPageNoDataLayout,
      TouchInterceptLinerLayout unfamiliarContentLayout, AppCompatImageView unfamiliarContractIv,
      LinearLayout unfamiliarContractLayout, AppCompatTextView unfamiliarContractTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRootLayout = contentRootLayout;
    this.idFaceRv = idFaceRv;
    this.idKnowTitleTv = idKnowTitleTv;
    this.idPageLoadLayout = idPageLoadLayout;
    this.idUnfamiliarFaceRv = idUnfamiliarFaceRv;
    this.knowContractIv = knowContractIv;
    this.knowContractLayout = knowContractLayout;
    this.knowContractTv = knowContractTv;
    this.listContentLayout = listContentLayout;
    this.noDataLayout = noDataLayout;
    this.pageNoDataLayout = pageNoDataLayout;
    this.strangerPageNoDataLayout = strangerPageNoDataLayout;
    this.unfamiliarContentLayout = unfamiliarContentLayout;
    this.unfamiliarContractIv = unfamiliarContractIv;
    this.unfamiliarContractLayout = unfamiliarContractLayout;
    this.unfamiliarContractTv = unfamiliarContractTv;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the inflated tree is left for
   * the caller to add.
   */
  @NonNull
  public static XtPluginActivityAiAlbumFaceMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiAlbumFaceMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the binding without a cast at each
    // call site.
    return ViewDataBinding.<XtPluginActivityAiAlbumFaceMangerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_face_manger, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAiAlbumFaceMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiAlbumFaceMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means no parent layout params are applied to the root view, and it is
    // never attached.
    return ViewDataBinding.<XtPluginActivityAiAlbumFaceMangerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_face_manger, null, false, component);
  }

  /**
   * The view must be the root of this layout, otherwise the mapper cannot build the matching
   * binding.
   */
  public static XtPluginActivityAiAlbumFaceMangerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAiAlbumFaceMangerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (XtPluginActivityAiAlbumFaceMangerBinding)bind(component, view, R.layout.xt_plugin_activity_ai_album_face_manger);
  }
}
