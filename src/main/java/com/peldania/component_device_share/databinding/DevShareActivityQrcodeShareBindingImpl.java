/*
 * Concrete binding for the QR code share layout: the constructor finds the root and seven named
 * views once, passes the named ones to the superclass and marks the binding dirty. No variables or
 * observable fields are bound, so rebinding only clears the dirty flag and never changes a view.
 */
package com.peldania.component_device_share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public class DevShareActivityQrcodeShareBindingImpl extends DevShareActivityQrcodeShareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots follow the layout order from 1 to 7, with slot 0 left for the root, which is why
    // mapBindings is asked for 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_title, 1);
    sViewsWithIds.put(R.id.iv_qrcode, 2);
    sViewsWithIds.put(R.id.lav_load, 3);
    sViewsWithIds.put(R.id.tv_expiration, 4);
    sViewsWithIds.put(R.id.iv_refresh, 5);
    sViewsWithIds.put(R.id.tv_title_guests, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Non-zero means bindings are pending; invalidateAll in the constructor sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public DevShareActivityQrcodeShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DevShareActivityQrcodeShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes views in name order, so slots are picked out of sequence: ivRefresh
    // comes from slot 5 and lavLoad from slot 3, as the table above assigns.
    super(bindingComponent, root, 0
        , (AppTitle) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (LottieAnimationView) bindings[3]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Keeps this binding findable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * There is nothing to apply to views, so a rebind only marks the binding clean.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * With no observable fields, every change is reported as not handled.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
}
