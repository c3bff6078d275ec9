/*
 * Shows a full-width, bottom-anchored dialog with four cyclic wheel pickers for a start and end
 * hour and minute. Callers fill the pickers with setPickerData, then set the initial positions
 * with setScheduleTime, which reads those lists. The picker listeners and setScheduleTime keep the
 * four string fields current. The save button joins them into one schedule string for the listener
 * before dismissing, and cancel only dismisses.
 */
package app.nordarel;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

import java.util.List;

public class ScheduleDialog extends BaseDialog {

    public TextView titleView;

    public WheelPicker startHourPicker;
    public WheelPicker startMinutePicker;
    public WheelPicker endHourPicker;
    public WheelPicker endMinutePicker;
    public TextView saveView;
    public TextView cancelView;
    public ScheduleListener listener;
    /**
     * A value of 0 gives the record_time_length title; any other value gives the other title
     * string.
     */
    public int mode;

    /**
     * These start as null and are filled only by a picker selection or setScheduleTime, so saving
     * before either leaves 'null' in the schedule string.
     */
    public String startHour;
    public String startMinute;
    public String endHour;
    public String endMinute;

    public Context context;

    public ScheduleDialog(Context context, int mode) {
        super(context, com.landalia.res_shared.R.style.ChooseScheduleDialog);
        this.context = context;
        this.mode = mode;
        initView();
    }

    public final void bindListeners() {
        saveView.setOnClickListener(view -> {
            // Example: '08', '30', '17' and '00' give '08:30-17:00'; the listener also receives
            // the four parts separately.
            String schedule = startHour +
                    ":" +
                    startMinute +
                    "-" +
                    endHour +
                    ":" +
                    endMinute;
            if (listener != null) {
                listener.onScheduleSelected(startHour, startMinute, endHour, endMinute, schedule);
            }
            dismiss();
        });

        cancelView.setOnClickListener(view -> dismiss());

        // Each listener stores the picker's item cast to String, so the lists given to
        // setPickerData must hold strings.
        startHourPicker.setOnItemSelectedListener((picker, data, position) -> startHour = (String) data);
        startMinutePicker.setOnItemSelectedListener((picker, data, position) -> startMinute = (String) data);
        endHourPicker.setOnItemSelectedListener((picker, data, position) -> endHour = (String) data);
        endMinutePicker.setOnItemSelectedListener((picker, data, position) -> endMinute = (String) data);

    }

    public final void initTitle() {
        titleView = findViewById(R.id.tv_title);
        if (mode == 0) {
            titleView.setText(com.landalia.res_shared.R.string.record_time_length);
        } else {
            titleView.setText(com.landalia.res_shared.R.string.AA2005);

        }
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    public void setPickerData(List startHour, List startMinute, List endHour,
                              List endMinute) {
        // The lists are raw, so their element type is not checked here; a non-string element fails
        // only at the cast in a listener or in setScheduleTime.
        startHourPicker.setData(startHour);
        endHourPicker.setData(endHour);
        startMinutePicker.setData(startMinute);
        endMinutePicker.setData(endMinute);
    }

    public final void initView() {
        setContentView(R.layout.dialog_schedule);
        saveView = findViewById(R.id.tv_save);
        cancelView = findViewById(R.id.tv_cancel);
        // Views are looked up and the pickers configured before bindListeners, which needs
        // saveView, cancelView and all four pickers to be non-null.
        initTitle();
        initPickers();

        bindListeners();


        // Window attributes are changed after setContentView to stretch the dialog to full width
        // and pin it to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

    }

    public final void initPickers() {
        startHourPicker = findViewById(R.id.wv_start_hour);
        startMinutePicker = findViewById(R.id.wv_start_minute);
        endHourPicker = findViewById(R.id.wv_end_hour);
        endMinutePicker = findViewById(R.id.wv_end_minute);

        // All four pickers get the same style: highlighted selected text, five visible rows,
        // wrap-around scrolling and 30sp text converted to pixels. They also use curved and
        // atmospheric drawing and no common item width.
        int textColor = getContext().getResources().getColor(com.landalia.res_shared.R.color.clickable_color);

        startHourPicker.setSelectedItemTextColor(textColor);
        startHourPicker.setVisibleItemCount(5);
        startHourPicker.setCyclic(true);
        startHourPicker.setItemTextSize(DensityUtil.sp2px(context, 30.0F));
        startHourPicker.setSameWidth(false);
        startHourPicker.setCurved(true);
        startHourPicker.setAtmospheric(true);

        startMinutePicker.setSelectedItemTextColor(textColor);
        startMinutePicker.setVisibleItemCount(5);
        startMinutePicker.setCyclic(true);
        startMinutePicker.setItemTextSize(DensityUtil.sp2px(context, 30.0F));
        startMinutePicker.setSameWidth(false);
        startMinutePicker.setCurved(true);
        startMinutePicker.setAtmospheric(true);

        endHourPicker.setSelectedItemTextColor(textColor);
        endHourPicker.setVisibleItemCount(5);
        endHourPicker.setCyclic(true);
        endHourPicker.setItemTextSize(DensityUtil.sp2px(context, 30.0F));
        endHourPicker.setSameWidth(false);
        endHourPicker.setCurved(true);
        endHourPicker.setAtmospheric(true);

        endMinutePicker.setSelectedItemTextColor(textColor);
        endMinutePicker.setVisibleItemCount(5);
        endMinutePicker.setCyclic(true);
        endMinutePicker.setItemTextSize(DensityUtil.sp2px(context, 30.0F));
        endMinutePicker.setSameWidth(false);
        endMinutePicker.setCurved(true);
        endMinutePicker.setAtmospheric(true);
    }

    public void setScheduleTime(int startHourIndex, int startMinuteIndex, int endHourIndex, int endMinuteIndex) {
        Log.d("SmartAlertFragment", "setScheduleTime,startH:" + startHourIndex + ",startMin:" + startMinuteIndex + ",endHour:" + endHourIndex + ",endMin:" + endMinuteIndex);
        // Each index must be within its picker's data list, or the get calls below throw
        // IndexOutOfBoundsException.
        startHourPicker.setSelectedItemPosition(startHourIndex, false);
        startMinutePicker.setSelectedItemPosition(startMinuteIndex, false);
        endHourPicker.setSelectedItemPosition(endHourIndex, false);
        endMinutePicker.setSelectedItemPosition(endMinuteIndex, false);

        startHourPicker.setMaximumWidthTextPosition(startHourIndex);
        startMinutePicker.setMaximumWidthTextPosition(startMinuteIndex);
        endHourPicker.setMaximumWidthTextPosition(endHourIndex);
        endMinutePicker.setMaximumWidthTextPosition(endMinuteIndex);

        // The fields are set straight from the data lists, so a save without any scrolling reports
        // the positions chosen here.
        startHour = (String) startHourPicker.getData().get(startHourIndex);
        startMinute = (String) startMinutePicker.getData().get(startMinuteIndex);
        endHour = (String) endHourPicker.getData().get(endHourIndex);
        endMinute = (String) endMinutePicker.getData().get(endMinuteIndex);

    }

    public interface ScheduleListener {
        void onScheduleSelected(String startHour, String startMinute, String endHour, String endMinute, String schedule);
    }
}
