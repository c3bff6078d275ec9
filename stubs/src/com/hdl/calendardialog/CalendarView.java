package com.hdl.calendardialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the month calendar view of com.hdl.calendardialog, a calendar-view library not
 * served here (only the members the app calls, under the names it calls them by). It shows the
 * month of the selected day as a grid of day cells, marks the days given to s(), and reports a tap
 * on a marked day, an unmarked day or the "today" line to the click listener.
 */
public class CalendarView extends LinearLayout {
    private final TextView todayView;
    private final GridLayout grid;
    private final List<Long> markedDays = new ArrayList<>();
    private long selectedDay = System.currentTimeMillis();
    private boolean showToday;
    private boolean onlyMarkedClickable;
    private j listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        todayView = new TextView(context);
        todayView.setGravity(Gravity.CENTER);
        todayView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTodayClick();
            }
        });
        addView(todayView);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        drawMonth();
    }

    /** The text of the "today" line. */
    public void setTodayTxt(int resId) {
        todayView.setText(resId);
    }

    /** Shows the "today" line. */
    public void D() {
        showToday = true;
        todayView.setVisibility(VISIBLE);
    }

    /** Whether unmarked days still report taps (as onDayNotMarkClick). */
    public void O(boolean notMarkClickable) {
        onlyMarkedClickable = !notMarkClickable;
    }

    /** Redraws the month. */
    public void Q() {
        drawMonth();
    }

    public void setSelectedDay(long stamp) {
        selectedDay = stamp;
        drawMonth();
    }

    /** The days (time stamps) that hold something, marked in the grid. */
    public void s(List<Long> days) {
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        drawMonth();
    }

    public void setOnCalendarClickListener(j listener) {
        this.listener = listener;
    }

    private boolean isMarked(Calendar day) {
        Calendar c = Calendar.getInstance();
        for (Long stamp : markedDays) {
            c.setTimeInMillis(stamp);
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    private void drawMonth() {
        grid.removeAllViews();
        todayView.setVisibility(showToday ? VISIBLE : GONE);
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(selectedDay);
        int selected = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < lead; i++) {
            grid.addView(new TextView(getContext()));
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            final boolean marked = isMarked(day);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(d));
            cell.setSelected(d == selected);
            cell.setTextColor(marked ? Color.BLACK : Color.GRAY);
            cell.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (marked) {
                    listener.onDayClick(day);
                } else if (!onlyMarkedClickable) {
                    listener.onDayNotMarkClick(day);
                }
            });
            grid.addView(cell);
        }
    }

    /** Taps on the calendar. */
    public interface j {
        void onDayClick(Calendar calendar);

        void onDayNotMarkClick(Calendar calendar);

        void onTodayClick();
    }
}
