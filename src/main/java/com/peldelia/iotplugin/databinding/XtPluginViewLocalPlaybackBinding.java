/*
 * Declares typed references to the views of the local playback layout, including two nested
 * bindings for the landscape and portrait operation layouts. It also provides the static entry
 * points that create a binding for that layout. Callers either bind a view that is already
 * inflated or inflate the layout through a LayoutInflater. The overloads without a component
 * delegate to the ones that take DataBindingUtil's default component, and those cast the base
 * class's result to this type. The constructor only stores each view passed to it, so the concrete
 * subclass decides which view lands in which field.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout;
import com.peldelia.iotplugin.ui.widget.ZoomLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout;

public abstract class XtPluginViewLocalPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idBackIv;

  @NonNull
  public final LinearLayout idBackLayout;

  @NonNull
  public final AppCompatTextView idBeTv;

  @NonNull
  public final EventProgressView idDownloadView;

  @NonNull
  public final GlideImageView idIv;

  @NonNull
  public final FrameLayout idIvLayout;

  /**
   * This is a nested binding for the included landscape operation layout, not a plain view. The
   * subclass invalidates it, checks it and runs its bindings together with this one.
   */
  @NonNull
  public final XtPluginViewVideoLandOperationBinding idLocalLandLayout;

  @NonNull
  public final ConstraintLayout idLocalPlayerLayout;

  /**
   * Nested binding for the included portrait operation layout, handled the same way as the
   * landscape one.
   */
  @NonNull
  public final XtPluginViewVideoPortOperationBinding idLocalPortLayout;

  @NonNull
  public final FrameLayout idOperationLayout;

  @NonNull
  public final PlayStatusLayout idPlayLoadAnimView;

  @NonNull
  public final AppCompatTextView idPlayerStatusTv;

  @NonNull
  public final RecordTimeLayout idRecordTimeLayout;

  @NonNull
  public final View idRecordTopView;

  @NonNull
  public final AppCompatTextView idRightTv;

  @NonNull
  public final AppCompatTextView idSkipTv;

  @NonNull
  public final AppCompatImageView idStorageCloseTv;

  @NonNull
  public final AppCompatTextView idStorageHintTv;

  @NonNull
  public final LinearLayout idStorageLayout;

  @NonNull
  public final WeltViewDragLayout idVideoView;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for change
   * tracking. The subclass passes 2, one per included binding.
   */
  public XtPluginViewLocalPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idBackIv, LinearLayout idBackLayout, AppCompatTextView idBeTv,
      EventProgressView idDownloadView, GlideImageView idIv, FrameLayout idIvLayout,
      XtPluginViewVideoLandOperationBinding idLocalLandLayout,
      ConstraintLayout idLocalPlayerLayout,
      XtPluginViewVideoPortOperationBinding idLocalPortLayout, FrameLayout idOperationLayout,
      PlayStatusLayout idPlayLoadAnimView, AppCompatTextView idPlayerStatusTv,
      RecordTimeLayout idRecordTimeLayout, View idRecordTopView, AppCompatTextView idRightTv,
      AppCompatTextView idSkipTv, AppCompatImageView idStorageCloseTv,
      AppCompatTextView idStorageHintTv, LinearLayout idStorageLayout,
      WeltViewDragLayout idVideoView, ZoomLayout zoomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBackIv = idBackIv;
    this.idBackLayout = idBackLayout;
    this.idBeTv = idBeTv;
    this.idDownloadView = idDownloadView;
    this.idIv = idIv;
    this.idIvLayout = idIvLayout;
    this.idLocalLandLayout = idLocalLandLayout;
    this.idLocalPlayerLayout = idLocalPlayerLayout;
    this.idLocalPortLayout = idLocalPortLayout;
    this.idOperationLayout = idOperationLayout;
    this.idPlayLoadAnimView = idPlayLoadAnimView;
    this.idPlayerStatusTv = idPlayerStatusTv;
    this.idRecordTimeLayout = idRecordTimeLayout;
    this.idRecordTopView = idRecordTopView;
    this.idRightTv = idRightTv;
    this.idSkipTv = idSkipTv;
    this.idStorageCloseTv = idStorageCloseTv;
    this.idStorageHintTv = idStorageHintTv;
    this.idStorageLayout = idStorageLayout;
    this.idVideoView = idVideoView;
    this.zoomLayout = zoomLayout;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static XtPluginViewLocalPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewLocalPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view. The cast relies on
    // that layout mapping to this class.
    return (XtPluginViewLocalPlaybackBinding)bind(component, view, R.layout.xt_plugin_view_local_playback);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginViewLocalPlaybackBinding)inflateInternal(inflater, R.layout.xt_plugin_view_local_playback, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginViewLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and gets no
    // layout params from one.
    return (XtPluginViewLocalPlaybackBinding)inflateInternal(inflater, R.layout.xt_plugin_view_local_playback, null, false, component);
  }
}
