/*
 * Holds the not-dudu screen's ten views as typed final fields. These include a checkbox, a
 * DeviceConnectView, a Lottie animation view, three linear layouts, a title view and text views.
 * Static factories inflate layout activity_not_dudu or bind an existing view of it using the
 * default DataBindingComponent. A subclass resolves each view and passes all ten to the
 * constructor in declaration order.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_config_net.R;
import com.landalia.compo_impl_confignet.view.DeviceConnectView;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityNotDuduBinding extends ViewDataBinding {
  /**
   * Every field below is final and marked non-null, so all ten views must exist in the layout.
   */
  @NonNull
  public final CheckBox configCb;

  @NonNull
  public final DeviceConnectView devCustom;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llDeviceDudu;

  /**
   * A LottieAnimationView from the Lottie library plays an animation inside the layout.
   */
  @NonNull
  public final LottieAnimationView lottieDudu;

  @NonNull
  public final View nextTv;

  @NonNull
  public final GwCommonTitleView tlTitle;

  @NonNull
  public final TextView tvSubTitle;

  public ActivityNotDuduBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox configCb,
      DeviceConnectView devCustom,
      ImageView ivQuestion,
      LinearLayout llConfirm,
      LinearLayout llDefault,
      LinearLayout llDeviceDudu,
      LottieAnimationView lottieDudu,
      View nextTv,
      GwCommonTitleView tlTitle,
      TextView tvSubTitle) {
    // The parent receives the component, root and local field count before any view reference is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.configCb = configCb;
    this.devCustom = devCustom;
    this.ivQuestion = ivQuestion;
    this.llConfirm = llConfirm;
    this.llDefault = llDefault;
    this.llDeviceDudu = llDeviceDudu;
    this.lottieDudu = lottieDudu;
    this.nextTv = nextTv;
    this.tlTitle = tlTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityNotDuduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_not_dudu and returns its binding. A non-null root is needed if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityNotDuduBinding>inflateInternal(inflater, R.layout.activity_not_dudu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotDuduBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  public static ActivityNotDuduBinding bind(@NonNull View view) {
    // Binds a view previously inflated from this layout; the cast narrows the parent's general
    // return type.
    return (ActivityNotDuduBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_not_dudu);
  }
}
