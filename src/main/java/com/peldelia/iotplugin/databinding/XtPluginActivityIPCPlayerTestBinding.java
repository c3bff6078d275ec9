/*
 * Abstract binding for the xt_plugin_activity_i_p_c_player_test layout. It holds eighteen Buttons,
 * a LinearLayout and a DirectionControlView, so callers reach them without lookups by id. The
 * constructor copies the views the subclass has mapped into final fields, after which none of them
 * change. Static inflate overloads inflate this layout through ViewDataBinding.inflateInternal.
 * The bind overloads attach to an existing view through ViewDataBinding.bind. Overloads without a
 * component fill in DataBindingUtil's default one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView;

public abstract class XtPluginActivityIPCPlayerTestBinding extends ViewDataBinding {
  /**
   * The fields follow name order, not slot order, so the subclass's constructor casts its mapped
   * slots out of sequence to line up with them.
   */
  @NonNull
  public final Button btnAbout;

  @NonNull
  public final Button btnBindService;

  @NonNull
  public final Button btnCallStart;

  @NonNull
  public final Button btnCloudPlay;

  @NonNull
  public final Button btnPausePlay;

  @NonNull
  public final Button btnPerpare;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final Button btnPtzDown;

  @NonNull
  public final Button btnPtzLeft;

  @NonNull
  public final Button btnPtzRight;

  @NonNull
  public final Button btnPtzUp;

  @NonNull
  public final Button btnStartPlay;

  @NonNull
  public final Button btnStartTalk;

  @NonNull
  public final Button btnStopPlay;

  @NonNull
  public final Button btnStopTalk;

  @NonNull
  public final Button btnSurfaceAvailable;

  @NonNull
  public final Button btnSurfaceDestroy;

  /**
   * The only LinearLayout in the binding; the subclass maps it to slot 1 by its id.
   */
  @NonNull
  public final LinearLayout idIpcPlay;

  @NonNull
  public final Button start;

  /**
   * Custom view from the plugin's widget package; the subclass casts slot 20 to this type, so the
   * layout must declare it for that id.
   */
  @NonNull
  public final DirectionControlView viewDirectionControl;

  /**
   * Parameters arrive in the same order as the fields and are stored one-to-one.
   */
  public XtPluginActivityIPCPlayerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAbout, Button btnBindService, Button btnCallStart,
      Button btnCloudPlay, Button btnPausePlay, Button btnPerpare, Button btnPrivacy,
      Button btnPtzDown, Button btnPtzLeft, Button btnPtzRight, Button btnPtzUp, Button btnStartPlay,
      Button btnStartTalk, Button btnStopPlay, Button btnStopTalk, Button btnSurfaceAvailable,
      Button btnSurfaceDestroy, LinearLayout idIpcPlay, Button start,
      DirectionControlView viewDirectionControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAbout = btnAbout;
    this.btnBindService = btnBindService;
    this.btnCallStart = btnCallStart;
    this.btnCloudPlay = btnCloudPlay;
    this.btnPausePlay = btnPausePlay;
    this.btnPerpare = btnPerpare;
    this.btnPrivacy = btnPrivacy;
    this.btnPtzDown = btnPtzDown;
    this.btnPtzLeft = btnPtzLeft;
    this.btnPtzRight = btnPtzRight;
    this.btnPtzUp = btnPtzUp;
    this.btnStartPlay = btnStartPlay;
    this.btnStartTalk = btnStartTalk;
    this.btnStopPlay = btnStopPlay;
    this.btnStopTalk = btnStopTalk;
    this.btnSurfaceAvailable = btnSurfaceAvailable;
    this.btnSurfaceDestroy = btnSurfaceDestroy;
    this.idIpcPlay = idIpcPlay;
    this.start = start;
    this.viewDirectionControl = viewDirectionControl;
  }

  @NonNull
  public static XtPluginActivityIPCPlayerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityIPCPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the returned root.
    return ViewDataBinding.<XtPluginActivityIPCPlayerTestBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_i_p_c_player_test, null, false, component);
  }

  @NonNull
  public static XtPluginActivityIPCPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityIPCPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params, and attachToRoot decides whether the inflated view
    // is added to it.
    return ViewDataBinding.<XtPluginActivityIPCPlayerTestBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_i_p_c_player_test, root, attachToRoot, component);
  }

  public static XtPluginActivityIPCPlayerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityIPCPlayerTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating it again.
    return (XtPluginActivityIPCPlayerTestBinding)bind(component, view, R.layout.xt_plugin_activity_i_p_c_player_test);
  }
}
