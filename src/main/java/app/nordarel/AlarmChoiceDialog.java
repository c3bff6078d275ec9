/*
 * Shows a dialog with two choice rows, reports which one was tapped as a number to an optional
 * listener, then closes itself. The constructor inflates the layout and then wires both rows to
 * this class's click handler, so the listener can be set at any time before a tap.
 */
package app.nordarel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

/**
 * 设备报警类型选择
 */
public class AlarmChoiceDialog extends BaseDialog implements View.OnClickListener {


    public TextView titleView;

    public RelativeLayout acceptAlarmLayout;

    public RelativeLayout noAcceptAlarmLayout;


    public AlarmChoiceListener choiceListener;

    /**
     * Receives 0 for the accept row, 1 for the no-accept row, or -1 for any other view that routes
     * clicks here.
     */
    public interface AlarmChoiceListener {
        void onAlarmChoice(int iresult);
    }


    public AlarmChoiceDialog(Context context) {
        this(context, com.landalia.res_shared.R.style.dialog);
    }

    /**
     * The layout must be set before initViews, because the view lookups there depend on it.
     */
    public AlarmChoiceDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_choose_type);
        initViews();
    }

    public void initViews() {
        titleView = findViewById(R.id.title);
        acceptAlarmLayout = findViewById(R.id.rl_accept_alarm);
        noAcceptAlarmLayout = findViewById(R.id.rl_no_accept_alarm);

        acceptAlarmLayout.setOnClickListener(this);
        noAcceptAlarmLayout.setOnClickListener(this);
    }

    public void setChoiceListener(AlarmChoiceListener listener) {
        choiceListener = listener;
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void onClick(View v) {
        int id = v.getId();
        int iResult = -1;
        if (id == R.id.rl_accept_alarm) {
            iResult = 0;
        } else if (id == R.id.rl_no_accept_alarm) {
            iResult = 1;
        }
        // Without a listener the tap still closes the dialog.
        if (choiceListener != null) {
            choiceListener.onAlarmChoice(iResult);
        }
        dismiss();
    }


    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


}
