/*
 * Shows a scrolling picker of five period strings and a save button. The picker starts on the
 * one-minute entry and each scroll updates selectedPeriod. Save passes the current text to the
 * OnPeriodSelectListener and closes the dialog, so it reports one minute if the user never
 * scrolls.
 */
package app.nordarel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;
import com.landalia.widget_pick_view.PickView;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>
 * 滚动选择时长的弹窗
*<p/>
 */

public class PeriodPickDialog extends BaseDialog implements View.OnClickListener {
    public TextView titleView;
    public PickView periodPicker;
    public TextView saveView;
    /**
     * Holds the display text rather than an index, so the listener receives a localized string.
     */
    public String selectedPeriod;
    public List<String> periods;
    public OnPeriodSelectListener listener;
    public Context context;
    public PeriodPickDialog(Context context) {
        this(context, R.style.dialog);
    }

    public PeriodPickDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        setContentView(com.prinodex.impl_main.R.layout.dialog_choose_period);
        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(com.prinodex.impl_main.R.id.title);
        saveView = (TextView) findViewById(com.prinodex.impl_main.R.id.tv_save);
        periodPicker = findViewById(com.prinodex.impl_main.R.id.pickview_period);
        periodPicker.setTextMode(1);
        periods = new ArrayList<>();
        periods.add(context.getResources().getString(R.string.ten_minutes));
        periods.add(context.getResources().getString(R.string.thirty_minutes));
        periods.add(context.getResources().getString(R.string.ten_seconds));
        periods.add(context.getResources().getString(R.string.one_minutes));
        periods.add(context.getResources().getString(R.string.five_minutes));
        periodPicker.setData(periods);
        // Index 3 is the one-minute entry in the list built above, matching the initial
        // selectedPeriod. Reordering the list means changing both together.
        periodPicker.setSelected(3);
        selectedPeriod=context.getResources().getString(R.string.one_minutes);
        periodPicker.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedPeriod=text;
            }
        });
        saveView.setOnClickListener(this);
    }

    public void setListener(OnPeriodSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the save view is registered with this listener; the id check means a click from any
        // other view does nothing.
        if (v.getId() == com.prinodex.impl_main.R.id.tv_save) {
            if(null!=listener){
                listener.onPeriodSelected(selectedPeriod);
            }
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Writes to the layout's title view rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public  interface OnPeriodSelectListener{
        void onPeriodSelected(String period);
    }

}
