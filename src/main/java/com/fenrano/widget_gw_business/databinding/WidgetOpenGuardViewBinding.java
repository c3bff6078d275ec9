/*
 * Holds typed references to the ten views of the open-guard widget layout and offers the standard
 * ways to obtain a binding for it. The buttons, the three constraint containers, the images and
 * the texts are passed in by the implementation's constructor and stay fixed for the binding's
 * lifetime. inflate creates the layout with the default binding component, either under a given
 * parent or detached. bind attaches to a view that was already inflated.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

/**
 * The constraint-layout fields are containers for groups of views, so a caller can show or hide
 * each group as a unit through its field.
 */
public abstract class WidgetOpenGuardViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnOpenCloud;

  @NonNull
  public final ConstraintLayout clNoMessage;

  @NonNull
  public final ConstraintLayout clOpenCloudSave;

  @NonNull
  public final ConstraintLayout clOpenGuard;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final AppCompatImageView ivNoMessage;

  @NonNull
  public final TextView tvCloudTip;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final AppCompatTextView tvNoMessage;

  public WidgetOpenGuardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpen,
      Button btnOpenCloud,
      ConstraintLayout clNoMessage,
      ConstraintLayout clOpenCloudSave,
      ConstraintLayout clOpenGuard,
      ImageView ivGuard,
      AppCompatImageView ivNoMessage,
      TextView tvCloudTip,
      TextView tvGuard,
      AppCompatTextView tvNoMessage) {
    // Every field is final and set exactly once here, so the references never change after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.btnOpenCloud = btnOpenCloud;
    this.clNoMessage = clNoMessage;
    this.clOpenCloudSave = clOpenCloudSave;
    this.clOpenGuard = clOpenGuard;
    this.ivGuard = ivGuard;
    this.ivNoMessage = ivNoMessage;
    this.tvCloudTip = tvCloudTip;
    this.tvGuard = tvGuard;
    this.tvNoMessage = tvNoMessage;
  }

  @NonNull
  public static WidgetOpenGuardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id is fixed to widget_open_guard_view; the root and attachToRoot arguments behave
    // as they do for LayoutInflater.
    return ViewDataBinding.<WidgetOpenGuardViewBinding>inflateInternal(inflater, R.layout.widget_open_guard_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOpenGuardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given and nothing is attached, so the caller adds the root
    // view where it belongs.
    return inflate(inflater, null, false);
  }

  public static WidgetOpenGuardViewBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an already inflated view; the view must come from
    // widget_open_guard_view for the cast to hold.
    return (WidgetOpenGuardViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_open_guard_view);
  }
}
