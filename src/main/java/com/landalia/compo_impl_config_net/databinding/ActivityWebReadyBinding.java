/*
 * Declares the fields for the views in activity_web_ready and the static factories that create a
 * binding, either by inflating that layout or by wrapping a tree that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * ends in ViewDataBinding.bind. A subclass constructor locates the views and passes them to this
 * class's constructor, which stores them.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

/**
 * Typed references to the seven views with ids in activity_web_ready. The fields include a
 * ConstraintLayout, a ProgressBar and a PrinodexImmersiveView along with standard widgets.
 */
public abstract class ActivityWebReadyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * llWeb is declared as a ConstraintLayout, not a LinearLayout, despite its prefix.
   */
  @NonNull
  public final ConstraintLayout llWeb;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final AppCompatTextView tvWebTitle;

  @NonNull
  public final PrinodexImmersiveView vNavigator;

  /**
   * Parameters come in the alphabetical order of the field names, and each view is stored once in
   * a final field, so a binding's views never change after construction.
   */
  public ActivityWebReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, FrameLayout flFragment, LinearLayout layoutTitle,
      ConstraintLayout llWeb, ProgressBar pbLoadProgress, AppCompatTextView tvWebTitle,
      PrinodexImmersiveView vNavigator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.flFragment = flFragment;
    this.layoutTitle = layoutTitle;
    this.llWeb = llWeb;
    this.pbLoadProgress = pbLoadProgress;
    this.tvWebTitle = tvWebTitle;
    this.vNavigator = vNavigator;
  }

  @NonNull
  public static ActivityWebReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so this equals the two-argument
    // overload called with that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, and no parent resolves its
    // layout params.
    return ViewDataBinding.<ActivityWebReadyBinding>inflateInternal(inflater, R_2.layout.activity_web_ready, null, false, component);
  }

  @NonNull
  public static ActivityWebReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that has a parent ends here, passing the same layout id as the no-parent
    // path.
    return ViewDataBinding.<ActivityWebReadyBinding>inflateInternal(inflater, R_2.layout.activity_web_ready, root, attachToRoot, component);
  }

  public static ActivityWebReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_web_ready tree; ViewDataBinding.bind picks the
    // binding class from that layout id, and the result is cast to this type.
    return (ActivityWebReadyBinding)bind(component, view, R_2.layout.activity_web_ready);
  }
}
