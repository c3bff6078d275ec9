/*
 * Exposes the thirteen id-bearing views of the dialog_bird_detail layout as final typed fields,
 * mixing platform, AppCompat and project widgets such as RoundImageView. Instances come only from
 * the static inflate or bind methods. These let the data binding library build the concrete
 * subclass with the default component, and that subclass supplies the views through the
 * constructor. Once constructed, the references never change, so a caller holding the binding can
 * use them for as long as the inflated tree lives.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;
import com.landalia.widget_common.round_image_view.RoundImageView;

public abstract class DialogBirdDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundImageView ivBirdLogo;

  @NonNull
  public final ImageView ivLandBirdImg;

  @NonNull
  public final LinearLayout llLandBirdImgName;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPorBirdImgName;

  @NonNull
  public final TextView tvBirdImportantDetail;

  @NonNull
  public final TextView tvBirdLandSimilarity;

  @NonNull
  public final TextView tvBirdName;

  @NonNull
  public final TextView tvBirdSimilarity;

  @NonNull
  public final TextView tvBirdUnimportantDetail;

  @NonNull
  public final TextView tvLandBirdName;

  @NonNull
  public final TextView tvToWikiDetail;

  /**
   * The thirteen view parameters arrive in the order the subclass reads them from mapped slots 1
   * to 13, and each is stored under the matching field. Seven of them are TextViews, so a mix-up
   * among those would still compile and silently swap fields.
   */
  public DialogBirdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      RoundImageView ivBirdLogo,
      ImageView ivLandBirdImg,
      LinearLayout llLandBirdImgName,
      LinearLayout llParent,
      LinearLayout llPorBirdImgName,
      TextView tvBirdImportantDetail,
      TextView tvBirdLandSimilarity,
      TextView tvBirdName,
      TextView tvBirdSimilarity,
      TextView tvBirdUnimportantDetail,
      TextView tvLandBirdName,
      TextView tvToWikiDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBirdLogo = ivBirdLogo;
    this.ivLandBirdImg = ivLandBirdImg;
    this.llLandBirdImgName = llLandBirdImgName;
    this.llParent = llParent;
    this.llPorBirdImgName = llPorBirdImgName;
    this.tvBirdImportantDetail = tvBirdImportantDetail;
    this.tvBirdLandSimilarity = tvBirdLandSimilarity;
    this.tvBirdName = tvBirdName;
    this.tvBirdSimilarity = tvBirdSimilarity;
    this.tvBirdUnimportantDetail = tvBirdUnimportantDetail;
    this.tvLandBirdName = tvLandBirdName;
    this.tvToWikiDetail = tvToWikiDetail;
  }

  @NonNull
  public static DialogBirdDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates dialog_bird_detail under the given parent and returns the binding the library
    // builds for it. attachToRoot decides whether the tree is added to that parent.
    return ViewDataBinding.<DialogBirdDetailBinding>inflateInternal(inflater, R.layout.dialog_bird_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBirdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false keeps the tree detached from any view hierarchy.
    return inflate(inflater, null, false);
  }

  public static DialogBirdDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_bird_detail, reusing the default component.
    return (DialogBirdDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bird_detail);
  }
}
