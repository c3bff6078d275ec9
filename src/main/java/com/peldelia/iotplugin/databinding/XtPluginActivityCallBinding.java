/*
 * Gives typed, final references to the views of R.layout.xt_plugin_activity_call, including two
 * ConstraintLayout Groups and three project widget types. Callers get an instance only through the
 * static bind and inflate methods. These pass this layout id to the ViewDataBinding helpers and
 * cast the binding they return. The constructor only stores the views it receives, so the subclass
 * that maps the layout decides which view lands in which field.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.call.RoundVideoView;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout;

public abstract class XtPluginActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clCalledHangUp;

  @NonNull
  public final ConstraintLayout clHangUp;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clVideoContainer;

  @NonNull
  public final ConstraintLayout clVoice;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to every view it
   * references in the layout. Setting visibility on a member directly can therefore be overridden
   * by the group.
   */
  @NonNull
  public final Group groupCalling;

  @NonNull
  public final Group groupWaiting;

  @NonNull
  public final AppCompatImageView ivAnswer;

  @NonNull
  public final AppCompatImageView ivCalledHangUp;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvCallTime;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvHangUp;

  @NonNull
  public final AppCompatTextView tvReceiverDeviceName;

  @NonNull
  public final AppCompatTextView tvRequestCalling;

  @NonNull
  public final AppCompatTextView tvVoice;

  @NonNull
  public final PlayStatusLayout viewPlayStatus;

  @NonNull
  public final RecordTimeLayout viewRecordTime;

  @NonNull
  public final RoundVideoView viewVideo;

  /**
   * Parameters come in alphabetical field order. The seven ConstraintLayouts and the several image
   * and text views share types, so a subclass that passes one in the wrong position stores it
   * under the wrong name with no error.
   */
  public XtPluginActivityCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAnswer, ConstraintLayout clCalledHangUp,
      ConstraintLayout clHangUp, ConstraintLayout clRecord, ConstraintLayout clStatus,
      ConstraintLayout clVideoContainer, ConstraintLayout clVoice, Group groupCalling,
      Group groupWaiting, AppCompatImageView ivAnswer, AppCompatImageView ivCalledHangUp,
      AppCompatImageView ivHangUp, AppCompatImageView ivPlaceholder, AppCompatImageView ivRecord,
      AppCompatImageView ivVoice, AppCompatTextView tvAnswer, AppCompatTextView tvCallTime,
      AppCompatTextView tvDeviceName, AppCompatTextView tvHangUp,
      AppCompatTextView tvReceiverDeviceName, AppCompatTextView tvRequestCalling,
      AppCompatTextView tvVoice, PlayStatusLayout viewPlayStatus, RecordTimeLayout viewRecordTime,
      RoundVideoView viewVideo) {
    // The base class keeps the component, the root view and the observed field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnswer = clAnswer;
    this.clCalledHangUp = clCalledHangUp;
    this.clHangUp = clHangUp;
    this.clRecord = clRecord;
    this.clStatus = clStatus;
    this.clVideoContainer = clVideoContainer;
    this.clVoice = clVoice;
    this.groupCalling = groupCalling;
    this.groupWaiting = groupWaiting;
    this.ivAnswer = ivAnswer;
    this.ivCalledHangUp = ivCalledHangUp;
    this.ivHangUp = ivHangUp;
    this.ivPlaceholder = ivPlaceholder;
    this.ivRecord = ivRecord;
    this.ivVoice = ivVoice;
    this.tvAnswer = tvAnswer;
    this.tvCallTime = tvCallTime;
    this.tvDeviceName = tvDeviceName;
    this.tvHangUp = tvHangUp;
    this.tvReceiverDeviceName = tvReceiverDeviceName;
    this.tvRequestCalling = tvRequestCalling;
    this.tvVoice = tvVoice;
    this.viewPlayStatus = viewPlayStatus;
    this.viewRecordTime = viewRecordTime;
    this.viewVideo = viewVideo;
  }

  /**
   * Binds a view already inflated from this layout, with the default component, which is null
   * unless one was set on DataBindingUtil.
   */
  public static XtPluginActivityCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which layout's binding to create for view; the cast
    // assumes it produced one for this layout.
    return (XtPluginActivityCallBinding)bind(component, view, R.layout.xt_plugin_activity_call);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parent-less variant below.
    return (XtPluginActivityCallBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_call, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no parent layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static XtPluginActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot are fixed here, so this is the path the inflater-only
    // overload takes.
    return (XtPluginActivityCallBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_call, null, false, component);
  }
}
