/*
 * Shows a dialog with four wheel pickers for a start and end time of day and returns the chosen
 * hours and minutes through TimerGuardListener. The constructor stores the initial values, where
 * -1 means unset. setupViews fills each picker with zero-padded labels, selects the initial value
 * and keeps the matching field in step with every later selection. Each button dismisses the
 * dialog first and then calls the listener if one is set; confirm passes the four fields as they
 * stand at that moment.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;
import com.landalia.widget_pick_view.PickView;
import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.List;

public class TimerGuardDialog extends BaseDialog {

    public TextView leftButton, rightButton;
    public PickView startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;
    /**
     * Optional; both buttons check it for null, so it only needs to be set before a button is
     * pressed.
     */
    public TimerGuardListener listener;
    /**
     * The four time fields hold what the pickers currently show; a -1 passed in is replaced by a
     * default in setupViews.
     */
    public int startHour;
    public int endHour;
    public int startMinute;
    public int endMinute;

    public interface TimerGuardListener {
        void onConfirm(int startHour, int startMinute, int endHour, int endMinute);

        void onCancel();
    }

    public void setListener(TimerGuardListener listener) {
        this.listener = listener;
    }

    public TimerGuardDialog(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        this(context, R_2.style.dialog, startHour, startMinute, endHour, endMinute);
    }

    public TimerGuardDialog(Context context, int theme, int startHour, int startMinute, int endHour, int endMinute) {
        super(context, theme);
        // The content view must be set before setupViews, because its findViewById calls search
        // this layout.
        setContentView(R.layout.dialog_timer_guard);
        this.startHour = startHour;
        this.endHour = endHour;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        setupViews();
    }

    public final void setupViews() {
        startHourPicker = findViewById(R.id.pickview_shour);
        startMinutePicker = findViewById(R.id.pickview_sminute);
        endHourPicker = findViewById(R.id.pickview_hour);
        endMinutePicker = findViewById(R.id.pickview_minute);
        List<String> endHours = new ArrayList<>();
        List<String> startHours = new ArrayList<>();
        List<String> endMinutes = new ArrayList<>();
        List<String> startMinutes = new ArrayList<>();
        // Labels are two-digit strings with index i holding value i (index 7 is "07"), so
        // setSelected can take the value itself as the position.
        for (int i = 0; i < 24; i++) {
            endHours.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            endMinutes.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 24; i++) {
            startHours.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            startMinutes.add((i < 10 ? "0" : "") + i);
        }

        startHourPicker.setData(startHours);
        // An unset start defaults to 08:00 and an unset end to 18:00.
        if (startHour == -1) {
            startHour = 8;
        }
        // The value is used as a list index; 0 to 23 and 0 to 59 fit in a byte unchanged.
        startHourPicker.setSelected((byte) startHour);
        startMinutePicker.setData(startMinutes);
        if (startMinute == -1) {
            startMinute = 0;
        }
        startMinutePicker.setSelected((byte) startMinute);
        endHourPicker.setData(endHours);
        if (endHour == -1) {
            endHour = 18;
        }
        endHourPicker.setSelected((byte) endHour);
        endMinutePicker.setData(endMinutes);
        if (endMinute == -1) {
            endMinute = 0;
        }
        endMinutePicker.setSelected((byte) endMinute);

        RaltaraLogUtils.i("TimerGuardDialog","currentStartHour"+startHour+","+
                startMinute+","+endHour+", "+endMinute);

        startHourPicker.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("TimerGuardDialog", "sHour text = " + text);
                // Byte.parseByte reads the padded label back as a number, e.g. "08" gives 8, so
                // the field follows the picker without an index lookup.
                startHour = Byte.parseByte(text);
            }
        });
        endHourPicker.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("TimerGuardDialog", "eHour text = " + text);
                endHour = Byte.parseByte(text);
            }
        });
        startMinutePicker.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("TimerGuardDialog", "sMinute text = " + text);
                startMinute = Byte.parseByte(text);

            }
        });
        endMinutePicker.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("TimerGuardDialog", "eMinute text = " + text);
                endMinute = Byte.parseByte(text);
            }
        });
        leftButton = findViewById(R.id.left_btn);
        rightButton = findViewById(R.id.right_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then tells the listener.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check that the end falls after the start, so e.g. 22:00 to 06:00 is passed as
                // it is.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(startHour, startMinute, endHour, endMinute);
                    RaltaraLogUtils.i("TimerGuardDialog","currentStartHour"+startHour+","+
                            startMinute+","+endHour+", "+endMinute);
                }
            }
        });

    }

}
