/*
 * Holds typed references to the views of the setting_dialog_calendar layout and offers three ways
 * to get one. Both inflate overloads go through inflateInternal with the default binding
 * component, and bind wraps a view already inflated from that layout. The concrete subclass
 * SettingDialogCalendarBindingImpl finds each view by id and passes them to the constructor in the
 * order the fields are declared.
 */
package com.peldania.cp_app_setting.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.lib_widget.calendar.SettingCalendarView;
import com.peldania.cp_app_setting.R;

public abstract class SettingDialogCalendarBinding extends ViewDataBinding {
  @NonNull
  public final SettingCalendarView clCalendar;

  @NonNull
  public final ConstraintLayout clSelectTime;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final View selected;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitleWithClose;

  public SettingDialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingCalendarView clCalendar,
      ConstraintLayout clSelectTime,
      TextView day,
      ImageView ivArrow,
      ImageView ivClose,
      AppCompatImageView ivConfirm,
      ImageView ivNextMonth,
      ImageView ivPreviousMonth,
      RecyclerView rvWeek,
      View selected,
      Button start,
      TextView tvSelectTime,
      AppCompatTextView tvTime,
      AppCompatTextView tvTitleWithClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCalendar = clCalendar;
    this.clSelectTime = clSelectTime;
    this.day = day;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.rvWeek = rvWeek;
    this.selected = selected;
    this.start = start;
    this.tvSelectTime = tvSelectTime;
    this.tvTime = tvTime;
    this.tvTitleWithClose = tvTitleWithClose;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static SettingDialogCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SettingDialogCalendarBinding>inflateInternal(inflater, R.layout.setting_dialog_calendar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static SettingDialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same layout id as inflate. The cast assumes the view came from
   * setting_dialog_calendar.
   */
  public static SettingDialogCalendarBinding bind(@NonNull View view) {
    return (SettingDialogCalendarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_dialog_calendar);
  }
}
