/*
 * Gives typed, final handles to the views of the activity_question_feedback_result layout: a title
 * view, a ConstraintLayout, an image view and a button. Its static factories inflate that layout
 * or bind to a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands
 * R.layout.activity_question_feedback_result to ViewDataBinding, so the library can create the
 * concrete binding that fills these fields through the constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class ActivityQuestionFeedbackResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ConstraintLayout clSubmitSuccess;

  @NonNull
  public final AppCompatImageView ivSubmitSuccess;

  @NonNull
  public final GwCommonTitleView viewTitle;

  /**
   * Arguments come in the alphabetical order of the field names, btnBack first and viewTitle last.
   * A caller must match each position to the field of the same name.
   */
  public ActivityQuestionFeedbackResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, ConstraintLayout clSubmitSuccess,
      AppCompatImageView ivSubmitSuccess, GwCommonTitleView viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.clSubmitSuccess = clSubmitSuccess;
    this.ivSubmitSuccess = ivSubmitSuccess;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityQuestionFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root is returned detached and without parent
    // layout params; the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityQuestionFeedbackResultBinding>inflateInternal(inflater, R.layout.activity_question_feedback_result, null, false, component);
  }

  @NonNull
  public static ActivityQuestionFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here parent supplies layout params for the root even when attachToParent is false; when it
    // is true, the root is also added to parent.
    return ViewDataBinding.<ActivityQuestionFeedbackResultBinding>inflateInternal(inflater, R.layout.activity_question_feedback_result, parent, attachToParent, component);
  }

  public static ActivityQuestionFeedbackResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionFeedbackResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from
    // R.layout.activity_question_feedback_result for the cast to hold.
    return (ActivityQuestionFeedbackResultBinding)bind(component, view, R.layout.activity_question_feedback_result);
  }
}
