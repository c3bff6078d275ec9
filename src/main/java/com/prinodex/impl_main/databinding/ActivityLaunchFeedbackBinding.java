/*
 * Exposes typed references to the views of the activity_launch_feedback layout: two buttons, a
 * contact container with an edit text, an icon and several text views. The constructor only stores
 * what a subclass passes in. The static bind and inflate overloads that omit a component use the
 * default one and delegate to the deprecated forms, which name the layout id.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ActivityLaunchFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCommit;
  @NonNull
  public final AppCompatButton btnSkip;
  @NonNull
  public final ConstraintLayout clContact;
  @NonNull
  public final AppCompatEditText etContactWay;
  @NonNull
  public final AppCompatImageView ivExclamation;
  @NonNull
  public final AppCompatTextView tvConsultTip;
  @NonNull
  public final AppCompatTextView tvConsultTipEmail;
  @NonNull
  public final AppCompatTextView tvContactWay;
  @NonNull
  public final AppCompatTextView tvCrashTip;

  /**
   * Stores the nine views as passed, so a subclass must pass them in this order. The base class
   * keeps the root and the observable-slot count.
   */
  public ActivityLaunchFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCommit, AppCompatButton btnSkip,
      ConstraintLayout clContact, AppCompatEditText etContactWay, AppCompatImageView ivExclamation,
      AppCompatTextView tvConsultTip, AppCompatTextView tvConsultTipEmail,
      AppCompatTextView tvContactWay, AppCompatTextView tvCrashTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnSkip = btnSkip;
    this.clContact = clContact;
    this.etContactWay = etContactWay;
    this.ivExclamation = ivExclamation;
    this.tvConsultTip = tvConsultTip;
    this.tvConsultTipEmail = tvConsultTipEmail;
    this.tvContactWay = tvContactWay;
    this.tvCrashTip = tvCrashTip;
  }

  /**
   * Delegates with the default binding component.
   */
  public static ActivityLaunchFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLaunchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLaunchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding keyed by activity_launch_feedback and casts it, which assumes the view
    // belongs to that layout.
    return (ActivityLaunchFeedbackBinding)bind(component, view, R.layout.activity_launch_feedback);
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_launch_feedback. A non-null root supplies layout params even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityLaunchFeedbackBinding>inflateInternal(inflater, R.layout.activity_launch_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityLaunchFeedbackBinding>inflateInternal(inflater, R.layout.activity_launch_feedback, null, false, component);
  }
}
