/*
 * Exposes the eleven id-carrying views of the calendar dialog layout as final typed fields, among
 * them the calendar widget, the week list and the month arrows. The static inflate and bind
 * methods pass the layout id and the default binding component to ViewDataBinding, which creates
 * the binding and fills these fields through the constructor, so callers reach views without id
 * lookups.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.fenrano.gw_dialog_business.R;
import com.fenrano.widget_calendar_view.CalendarView;

public abstract class DialogCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView clCalendar;

  @NonNull
  public final ConstraintLayout clSelectTime;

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
  public final TextView tvSelectTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitleWithClose;

  /**
   * Parameter order must match the order in which the subclass casts its slot array; swapping two
   * parameters of the same type would silently put views into the wrong fields.
   */
  public DialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView clCalendar,
      ConstraintLayout clSelectTime,
      ImageView ivArrow,
      ImageView ivClose,
      AppCompatImageView ivConfirm,
      ImageView ivNextMonth,
      ImageView ivPreviousMonth,
      RecyclerView rvWeek,
      TextView tvSelectTime,
      AppCompatTextView tvTime,
      AppCompatTextView tvTitleWithClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCalendar = clCalendar;
    this.clSelectTime = clSelectTime;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.rvWeek = rvWeek;
    this.tvSelectTime = tvSelectTime;
    this.tvTime = tvTime;
    this.tvTitleWithClose = tvTitleWithClose;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view
    // stays unattached.
    return ViewDataBinding.<DialogCalendarBinding>inflateInternal(inflater, R.layout.dialog_calendar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static DialogCalendarBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout; the base result is cast to this type.
    return (DialogCalendarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_calendar);
  }
}
