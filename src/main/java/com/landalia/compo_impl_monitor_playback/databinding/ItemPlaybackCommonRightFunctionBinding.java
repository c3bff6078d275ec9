/*
 * Binds the playback right-side function item layout and exposes its record and screenshot
 * ImageViews as final, non-null fields. The static factories hand this layout's id to the data
 * binding library, which builds the concrete subclass and passes in the two views it finds.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class ItemPlaybackCommonRightFunctionBinding extends ViewDataBinding {
  /**
   * The two views are set only in the constructor, so the same instances serve for the binding's
   * whole life.
   */
  @NonNull
  public final ImageView ivPlaybackRecord;

  @NonNull
  public final ImageView ivPlaybackScreenshot;

  public ItemPlaybackCommonRightFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaybackRecord,
      ImageView ivPlaybackScreenshot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaybackRecord = ivPlaybackRecord;
    this.ivPlaybackScreenshot = ivPlaybackScreenshot;
  }

  @NonNull
  public static ItemPlaybackCommonRightFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the item layout and returns the binding created by the library.
    return ViewDataBinding.<ItemPlaybackCommonRightFunctionBinding>inflateInternal(inflater, R.layout.item_playback_common_right_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackCommonRightFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ItemPlaybackCommonRightFunctionBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this item layout.
    return (ItemPlaybackCommonRightFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_playback_common_right_function);
  }
}
