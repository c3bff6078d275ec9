/*
 * Holds typed references to the two views of the setting_item_selected_photo layout, an
 * AppCompatImageView and a ShapeableImageView. It also offers static factories that inflate that
 * layout or wrap an existing view. As in the other bindings, overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding with the layout id so that the concrete subclass is created.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.peldania.cp_app_setting.R;

public abstract class SettingItemSelectedPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivPhoto;

  /**
   * The subclass supplies ivDelete before ivPhoto, matching this parameter order.
   */
  public SettingItemSelectedPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivDelete, ShapeableImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static SettingItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemSelectedPhotoBinding>inflateInternal(inflater, R.layout.setting_item_selected_photo, null, false, component);
  }

  @NonNull
  public static SettingItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, for example inside an adapter, the parent's
    // layout params apply but the view is not added.
    return ViewDataBinding.<SettingItemSelectedPhotoBinding>inflateInternal(inflater, R.layout.setting_item_selected_photo, root, attachToRoot, component);
  }

  public static SettingItemSelectedPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemSelectedPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from setting_item_selected_photo.
    return (SettingItemSelectedPhotoBinding)bind(component, view, R.layout.setting_item_selected_photo);
  }
}
