/*
 * Lets the user pick a date and time on five wheels and reports it as a string formatted by
 * GwTimeUtils. Each wheel carries a mark from 1 to 5, so one shared change listener knows which
 * wheel moved and can show the updated time in the title. Scrolling the year, month or day wheel
 * rebuilds the day wheel's range for the chosen month. Wheel items are offsets, not values: the
 * year item counts from 2010, and the month and day items count from zero.
 */
package app.nordarel;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.widget_base_dialog.BaseDialog;
import com.landalia.widget_wheel.DateNumericAdapter;
import com.landalia.widget_wheel.OnWheelChangedListener;
import com.landalia.widget_wheel.OnWheelScrollListener;
import com.landalia.widget_wheel.WheelView;
import com.prinodex.impl_main.R;

import java.util.Calendar;

/**
 * 时间选择对话框
 */
public class DeviceTimeDialog extends BaseDialog {


    /**
     * 时间选择接口
     */
    public interface TimeChosenListener {
        /**
         * Receives the string GwTimeUtils builds from the wheels when the confirm button is
         * pressed.
         */
        void onTimeChosen(String time);
    }

    public TimeChosenListener timeListener;

    public Context context;

    public TextView titleView;

    /**
     * 年月日时分选择器
     */
    public WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    public Button chooseButton;


    public DeviceTimeDialog(Context context, String name) {
        super(context);
        // The context must be stored before initViews, because every wheel adapter is built with
        // it.
        this.context = context;
        setContentView(R.layout.dialog_choose_device_time);
        initViews();
        // Runs after initViews so titleView is assigned; the first wheel change replaces this name
        // with the formatted time.
        titleView.setText(name);
    }

    /**
     * 设置成当前系统时间
     */
    public void resetToNow() {

        // Uses the same offsets as initViews, e.g. the year 2025 becomes item 15 and March
        // (Calendar month 2) becomes item 2; the day wheel's range is not rebuilt here.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        yearWheel.setCurrentItem(year - 2010);

        int month = calendar.get(Calendar.MONTH);
        monthWheel.setCurrentItem(month);

        int day = calendar.get(Calendar.DAY_OF_MONTH);


        dayWheel.setCurrentItem(day - 1);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        hourWheel.setCurrentItem(hour);

        int minute = calendar.get(Calendar.MINUTE);
        minuteWheel.setCurrentItem(minute);

    }

    /**
     * 设置时间选择接口
     */
    public void setTimeListener(TimeChosenListener listener) {
        timeListener = listener;
    }


    public final void initViews() {
        // Dims the content behind the dialog to half strength.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        titleView = findViewById(R.id.time_title);

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        yearWheel = (WheelView) findViewById(R.id.date_year);
        // The adapter spans 2010 to 2036, so the item index is the year minus 2010.
        yearWheel.setViewAdapter(new DateNumericAdapter(context, 2010, 2036));
        yearWheel.setCurrentItem(year - 2010);
        yearWheel.addScrollingListener(wheelScrollListener);
        // Cyclic wheels wrap from the last item back to the first.
        yearWheel.setCyclic(true);
        // The mark identifies this wheel in wheelChangedListener's switch.
        yearWheel.setMark(1);
        yearWheel.addChangingListener(wheelChangedListener);

        int month = calendar.get(Calendar.MONTH);
        monthWheel = (WheelView) findViewById(R.id.date_month);
        monthWheel.setViewAdapter(new DateNumericAdapter(context, 1, 12));
        monthWheel.setCurrentItem(month);
        monthWheel.addScrollingListener(wheelScrollListener);
        monthWheel.setCyclic(true);
        monthWheel.setMark(2);
        monthWheel.addChangingListener(wheelChangedListener);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dayWheel = findViewById(R.id.date_day);
        dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, 31));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.addScrollingListener(wheelScrollListener);
        dayWheel.setCyclic(true);
        dayWheel.setMark(3);
        dayWheel.addChangingListener(wheelChangedListener);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour and minute wheels get no scrolling listener, since they do not affect the day
        // range.
        hourWheel = findViewById(R.id.date_hour);
        hourWheel.setViewAdapter(new DateNumericAdapter(context, 0, 23));
        hourWheel.setCurrentItem(hour);
        hourWheel.setCyclic(true);
        hourWheel.setMark(4);
        hourWheel.addChangingListener(wheelChangedListener);


        int minute = calendar.get(Calendar.MINUTE);
        minuteWheel = findViewById(R.id.date_minute);
        minuteWheel.setViewAdapter(new DateNumericAdapter(context, 0, 59));
        minuteWheel.setCurrentItem(minute);
        minuteWheel.setCyclic(true);
        minuteWheel.setMark(5);
        minuteWheel.addChangingListener(wheelChangedListener);

        chooseButton = findViewById(R.id.choose_btn);
        chooseButton.setOnClickListener(confirmClickListener);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }


    /**
     * Field initializers run before the constructor body, so this listener and the two below exist
     * by the time initViews registers them.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog stays open after confirming; only the listener is notified, and nothing
            // happens when none is set.
            if (timeListener != null) {
                // Month and day items are shifted by one to get calendar values, while hour and
                // minute items are used as they are.
                String time = GwTimeUtils.convertDeviceTime(yearWheel.getCurrentItem() + 10, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                timeListener.onTimeChosen(time);
            }
        }
    };


    public OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

            // Rebuilding at both the start and the end of a scroll keeps the day range matched to
            // the month shown.
            updateDayRange();
        }

        public void onScrollingFinished(WheelView wheel) {
            updateDayRange();
        }
    };

    public OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String time = "";
            // The wheel that moved contributes newValue and the others their current item, with
            // the same offsets as the confirm button.
            switch (wheel.getMark()) {
                case 1:
                    time = GwTimeUtils.convertDeviceTime(newValue + 10, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                    break;
                case 2:
                    time = GwTimeUtils.convertDeviceTime(yearWheel.getCurrentItem() + 10, newValue + 1, dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                    break;
                case 3:
                    time = GwTimeUtils.convertDeviceTime(yearWheel.getCurrentItem() + 10, monthWheel.getCurrentItem() + 1, newValue + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                    break;

                case 4:
                    time = GwTimeUtils.convertDeviceTime(yearWheel.getCurrentItem() + 10, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1, newValue, minuteWheel.getCurrentItem());
                    break;
                case 5:
                    time = GwTimeUtils.convertDeviceTime(yearWheel.getCurrentItem() + 10, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), newValue);
                    break;
            }

            // The title becomes a live preview of the chosen time.
            titleView.setText(time);
        }
    };


    /**
     * 根据当前的年月，调整日的显示
     */
    public final void updateDayRange() {
        // Example: year item 14 and month item 1 give the year 2024 and February.
        int year = 2010 + yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem() + 1;
        int monthMaxDay;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Months with 31 days need no scroll, because every day item fits.
                dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, 31));
                break;
            case 2:
                // Gregorian rule: a century year is a leap year only when divisible by 400, so
                // February 2000 has 29 days and February 2100 has 28; other years are leap years
                // when divisible by 4, e.g. 2024.
                if (year % 100 == 0) {
                    if (year % 400 == 0) {
                        monthMaxDay = 29;
                    } else {
                        monthMaxDay = 28;
                    }
                } else {
                    if (year % 4 == 0) {
                        monthMaxDay = 29;
                    } else {
                        monthMaxDay = 28;
                    }
                }

                if (monthMaxDay == 29) {
                    // Item 29 or above means day 30 or 31, which February lacks, so the wheel is
                    // scrolled before its adapter shrinks.
                    if (dayWheel.getCurrentItem() > 28) {
                        dayWheel.scroll(30, 2000);
                    }
                    dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, 29));
                } else {
                    // With 28 days, items from 28 on (day 29 and later) are out of range.
                    if (dayWheel.getCurrentItem() > 27) {
                        dayWheel.scroll(30, 2000);
                    }
                    dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, 28));
                }

                break;
            default:
                // Item 30 is day 31, the only day a 30-day month lacks.
                if (dayWheel.getCurrentItem() > 29) {
                    dayWheel.scroll(30, 2000);
                }
                dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, 30));
                break;
        }


    }
}
