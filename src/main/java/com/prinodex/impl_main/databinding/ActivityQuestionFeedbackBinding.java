/*
 * Gives typed, final handles to the views of the activity_question_feedback layout: a title view,
 * a text input, a horizontal scroll view, two LinearLayoutCompat containers, a text view, two
 * ConstraintLayouts and a Button. Its static factories inflate that layout or bind to a view
 * already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins, which hand
 * R.layout.activity_question_feedback to ViewDataBinding so the library can create the binding
 * that fills these fields.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class ActivityQuestionFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ConstraintLayout clCommit;

  @NonNull
  public final ConstraintLayout clQuestionAndSuggest;

  @NonNull
  public final AppCompatEditText etQuestionAndSuggest;

  @NonNull
  public final HorizontalScrollView hsvPhoto;

  @NonNull
  public final LinearLayoutCompat llFeedItemParent;

  @NonNull
  public final LinearLayoutCompat lltPhotoContainer;

  @NonNull
  public final AppCompatTextView tvQuestionLength;

  @NonNull
  public final GwCommonTitleView viewTitle;

  /**
   * Arguments come in the alphabetical order of the field names, so btnCommit is first even though
   * the Impl maps its view last, to slot 9. A caller must match each position to the field of the
   * same name. The Impl passes 0 for _localFieldCount.
   */
  public ActivityQuestionFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, ConstraintLayout clCommit,
      ConstraintLayout clQuestionAndSuggest, AppCompatEditText etQuestionAndSuggest,
      HorizontalScrollView hsvPhoto, LinearLayoutCompat llFeedItemParent,
      LinearLayoutCompat lltPhotoContainer, AppCompatTextView tvQuestionLength,
      GwCommonTitleView viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.clCommit = clCommit;
    this.clQuestionAndSuggest = clQuestionAndSuggest;
    this.etQuestionAndSuggest = etQuestionAndSuggest;
    this.hsvPhoto = hsvPhoto;
    this.llFeedItemParent = llFeedItemParent;
    this.lltPhotoContainer = lltPhotoContainer;
    this.tvQuestionLength = tvQuestionLength;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached and without parent layout params; the caller must add
    // getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityQuestionFeedbackBinding>inflateInternal(inflater, R.layout.activity_question_feedback, null, false, component);
  }

  @NonNull
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here parent supplies layout params for the root even when attachToParent is false; when it
    // is true, the root is also added to parent.
    return ViewDataBinding.<ActivityQuestionFeedbackBinding>inflateInternal(inflater, R.layout.activity_question_feedback, parent, attachToParent, component);
  }

  public static ActivityQuestionFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from R.layout.activity_question_feedback
    // for the cast to hold.
    return (ActivityQuestionFeedbackBinding)bind(component, view, R.layout.activity_question_feedback);
  }
}
