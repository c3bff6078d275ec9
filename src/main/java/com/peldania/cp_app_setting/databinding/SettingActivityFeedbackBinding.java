/*
 * Gives typed access to the views of the setting_activity_feedback layout and holds the FeedbackVM
 * variable that this layout is bound to. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload passes an existing
 * view to ViewDataBinding.bind, so callers get a concrete subclass whose constructor fills the
 * final view fields once. The subclass owns the binding logic. It implements setVm, and once a
 * model is set it copies mVm's LiveData into the two edit fields and copies edits back.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_app_setting.R;
import com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM;
import com.peldania.lib_widget.title.AppTitle;

/**
 * Abstract so that the view model wiring and the refresh logic live in the implementing subclass;
 * this type only fixes the set of views and the variable accessors.
 */
public abstract class SettingActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbShare;

  /**
   * Contact field whose text the implementing class copies to and from the view model's contact
   * LiveData, in both directions.
   */
  @NonNull
  public final AppCompatEditText etContactWay;

  /**
   * Free-text field kept in step both ways with the view model's question LiveData, in the same
   * way as etContactWay.
   */
  @NonNull
  public final EditText etQuestionAndSuggest;

  @NonNull
  public final HorizontalScrollView hsvPhoto;

  @NonNull
  public final LinearLayout itemDeviceType;

  @NonNull
  public final LinearLayout itemErrorSort;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final LinearLayout llErrorSort;

  @NonNull
  public final LinearLayout llOccurrenceTime;

  @NonNull
  public final LinearLayoutCompat lltPhotoContainer;

  @NonNull
  public final AppCompatTextView tvConsultTip;

  @NonNull
  public final AppCompatTextView tvConsultTipEmail;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvErrorSort;

  @NonNull
  public final AppCompatTextView tvOccurrenceTimeValue;

  @NonNull
  public final TextView tvQuestionAndSuggest;

  @NonNull
  public final TextView tvQuestionLength;

  @NonNull
  public final TextView tvQuestionLengthNotice;

  @NonNull
  public final AppCompatTextView tvSelectDeviceType;

  @NonNull
  public final AppCompatTextView tvSelectQuestionType;

  @NonNull
  public final TextView tvShareLogContent;

  @NonNull
  public final TextView tvShareLogTitle;

  /**
   * Current view model, read by getVm and written by setVm in the subclass, which also marks the
   * bindings dirty; it is null until a model is set.
   */
  @Bindable
  protected FeedbackVM mVm;

  /**
   * Receives every view already resolved by the subclass and stores each one once;
   * _localFieldCount tells the base how many observed fields it must track.
   */
  public SettingActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTitle appTitle, Button btnCommit, CheckBox cbShare, AppCompatEditText etContactWay,
      EditText etQuestionAndSuggest, HorizontalScrollView hsvPhoto, LinearLayout itemDeviceType,
      LinearLayout itemErrorSort, LinearLayout llDeviceType, LinearLayout llErrorSort,
      LinearLayout llOccurrenceTime, LinearLayoutCompat lltPhotoContainer,
      AppCompatTextView tvConsultTip, AppCompatTextView tvConsultTipEmail,
      TextView tvDeviceType, TextView tvErrorSort, AppCompatTextView tvOccurrenceTimeValue,
      TextView tvQuestionAndSuggest, TextView tvQuestionLength, TextView tvQuestionLengthNotice,
      AppCompatTextView tvSelectDeviceType, AppCompatTextView tvSelectQuestionType,
      TextView tvShareLogContent, TextView tvShareLogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.btnCommit = btnCommit;
    this.cbShare = cbShare;
    this.etContactWay = etContactWay;
    this.etQuestionAndSuggest = etQuestionAndSuggest;
    this.hsvPhoto = hsvPhoto;
    this.itemDeviceType = itemDeviceType;
    this.itemErrorSort = itemErrorSort;
    this.llDeviceType = llDeviceType;
    this.llErrorSort = llErrorSort;
    this.llOccurrenceTime = llOccurrenceTime;
    this.lltPhotoContainer = lltPhotoContainer;
    this.tvConsultTip = tvConsultTip;
    this.tvConsultTipEmail = tvConsultTipEmail;
    this.tvDeviceType = tvDeviceType;
    this.tvErrorSort = tvErrorSort;
    this.tvOccurrenceTimeValue = tvOccurrenceTimeValue;
    this.tvQuestionAndSuggest = tvQuestionAndSuggest;
    this.tvQuestionLength = tvQuestionLength;
    this.tvQuestionLengthNotice = tvQuestionLengthNotice;
    this.tvSelectDeviceType = tvSelectDeviceType;
    this.tvSelectQuestionType = tvSelectQuestionType;
    this.tvShareLogContent = tvShareLogContent;
    this.tvShareLogTitle = tvShareLogTitle;
  }

  /**
   * Implementations store the model and schedule a rebind; passing null detaches the edit fields
   * from any LiveData at the next rebind.
   */
  public abstract void setVm(@Nullable FeedbackVM vm);

  /**
   * Returns whatever was last passed to setVm, so it is null before the first call.
   */
  @Nullable
  public FeedbackVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters and the returned root is not added to it.
   */
  @NonNull
  public static SettingActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static SettingActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads route through here; inflateInternal inflates
   * R.layout.setting_activity_feedback and returns the binding created for its root.
   */
  @Deprecated
  @NonNull
  public static SettingActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingActivityFeedbackBinding>inflateInternal(inflater, R.layout.setting_activity_feedback, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SettingActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingActivityFeedbackBinding>inflateInternal(inflater, R.layout.setting_activity_feedback, null, false, component);
  }

  /**
   * Wraps a root view that was already inflated from this layout, using the default binding
   * component.
   */
  public static SettingActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from R.layout.setting_activity_feedback,
   * because ViewDataBinding.bind picks the binding class from that layout id.
   */
  @Deprecated
  public static SettingActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingActivityFeedbackBinding)bind(component, view, R.layout.setting_activity_feedback);
  }
}
