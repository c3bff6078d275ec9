/*
 * Gives typed access to the views of R.layout.xt_plugin_dialog_album_device_list: a RecyclerView,
 * a FrameLayout and an AppCompatTextView, held in final fields that the constructor fills once.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both
 * bind overloads end in ViewDataBinding.bind. The data binding library therefore picks and builds
 * the concrete subclass, and callers never construct this class directly.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginDialogAlbumDeviceListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the already inflated hierarchy, so reading it needs no
   * findViewById and it never changes afterwards.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chooseeRecyclerview;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  /**
   * Receives views the subclass has already located; _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public XtPluginDialogAlbumDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView chooseeRecyclerview,
      android.widget.FrameLayout idRootLayout,
      androidx.appcompat.widget.AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseeRecyclerview = chooseeRecyclerview;
    this.idRootLayout = idRootLayout;
    this.tvCancel = tvCancel;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent(), which stays null unless the app installs one.
   */
  @NonNull
  public static XtPluginDialogAlbumDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static XtPluginDialogAlbumDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout as inflated by the library; a view from another
   * layout does not resolve to this binding.
   */
  public static XtPluginDialogAlbumDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAlbumDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with root null their layout params
    // are not resolved against any parent.
    return ViewDataBinding.<XtPluginDialogAlbumDeviceListBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_album_device_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAlbumDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogAlbumDeviceListBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_album_device_list, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogAlbumDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the concrete class through the library's layout-id mapping, then casts the result
    // to this type.
    return (XtPluginDialogAlbumDeviceListBinding)bind(component, view, R.layout.xt_plugin_dialog_album_device_list);
  }
}
