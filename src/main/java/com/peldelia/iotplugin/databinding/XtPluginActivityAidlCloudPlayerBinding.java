/*
 * Holds typed references to the thirteen views of the cloud player screen, from the
 * IjkPlayerLayout and its cover image to the seek bar, play status view and back button, all set
 * once by the constructor. No child bindings or variables are held, so these final fields are its
 * whole state. The inflate overloads and bind go through ViewDataBinding with the cloud player
 * layout id, and use DataBindingUtil's default component when none is given. The subclass resolves
 * each view and passes it in.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;
import com.peldelia.iotplugin.ui.widget.player.IjkPlayerLayout;

public abstract class XtPluginActivityAidlCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final IjkPlayerLayout idIjkPlayer;

  @NonNull
  public final GlideImageView idIv;

  @NonNull
  public final AppCompatImageView idIvBack;

  @NonNull
  public final FrameLayout idIvLayout;

  @NonNull
  public final AppCompatTextView idLeftTv;

  @NonNull
  public final LinearLayout idOperationLayout;

  @NonNull
  public final AppCompatImageView idPauseOrResumeIv;

  @NonNull
  public final PlayStatusLayout idPlayStatusView;

  @NonNull
  public final AppCompatTextView idRightTv;

  /**
   * The layout's root; unlike the other views it comes from slot 0 rather than from a lookup by
   * id.
   */
  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idSoundIv;

  @NonNull
  public final SeekBar idVideoProgressSeek;

  @NonNull
  public final AppCompatTextView tvCloudOpen;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass passes
   * 0.
   */
  public XtPluginActivityAidlCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IjkPlayerLayout idIjkPlayer, GlideImageView idIv,
      AppCompatImageView idIvBack, FrameLayout idIvLayout, AppCompatTextView idLeftTv,
      LinearLayout idOperationLayout, AppCompatImageView idPauseOrResumeIv,
      PlayStatusLayout idPlayStatusView, AppCompatTextView idRightTv, FrameLayout idRootLayout,
      AppCompatImageView idSoundIv, SeekBar idVideoProgressSeek, AppCompatTextView tvCloudOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIjkPlayer = idIjkPlayer;
    this.idIv = idIv;
    this.idIvBack = idIvBack;
    this.idIvLayout = idIvLayout;
    this.idLeftTv = idLeftTv;
    this.idOperationLayout = idOperationLayout;
    this.idPauseOrResumeIv = idPauseOrResumeIv;
    this.idPlayStatusView = idPlayStatusView;
    this.idRightTv = idRightTv;
    this.idRootLayout = idRootLayout;
    this.idSoundIv = idSoundIv;
    this.idVideoProgressSeek = idVideoProgressSeek;
    this.tvCloudOpen = tvCloudOpen;
  }

  @NonNull
  public static XtPluginActivityAidlCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAidlCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAidlCloudPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_aidl_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAidlCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAidlCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: the view is returned unattached and its root layout parameters are
    // not applied.
    return ViewDataBinding.<XtPluginActivityAidlCloudPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_aidl_cloud_player, null, false, component);
  }

  public static XtPluginActivityAidlCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAidlCloudPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from the cloud player layout; the cast relies on the binding
    // created for that layout id being this type.
    return (XtPluginActivityAidlCloudPlayerBinding)bind(component, view, R.layout.xt_plugin_activity_aidl_cloud_player);
  }
}
